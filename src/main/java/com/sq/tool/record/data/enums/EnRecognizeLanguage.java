package com.sq.tool.record.data.enums;

/**
 * Constant names are used as given, so name() yields these exact short codes; renaming one changes
 * that string.
 */
public enum EnRecognizeLanguage {
    zh,         //中文（普通话）
    en,         //English
    it,	        //意大利
    cht,	    //繁体中文
    jp,	        //日本
    fr,     	//法语
    kor,	    //韩文
    es,	        //西班牙
    th,	        //泰语
    ar,	        //阿拉伯语
    ru,	        //俄语
    pt,	        //葡萄牙语
    de,	        //德语
    el,	        //希腊
    nl,	        //荷兰
    pl,	        //波兰
    bg,	        //保加利亚语
    et,	        //爱沙尼亚语
    da,	        //丹麦

    fi, 	    //芬兰语
    cs,	        //捷克
    ro,	        //罗马尼亚语
    sl,	        //斯洛文尼亚
    sv, 	    //瑞典
    hu,	        //匈牙利
    vi,	        //越南
    /**
     * The name and the comment here differ; go by how callers use the constant.
     */
    ti,	        //泰卢固语
    yue, 	    //粤语
    sch,	    //西南普通话
    hb, 	    //河北普通话
    ka, 	    //格鲁吉亚
}
