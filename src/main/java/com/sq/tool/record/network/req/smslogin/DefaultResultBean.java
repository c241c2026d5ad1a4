/*
 * Carries a status code and the server's message text for answers whose data is not needed. A
 * caller checks the code first and can show msg, which is null when the answer carried none.
 */
package com.sq.tool.record.network.req.smslogin;

/**
 * Gson-filled answer of the requests whose data nobody reads: the code and the server's message.
 */
public class DefaultResultBean {
    /**
     * 1 means success; the SMS code request treats -1 as asked too soon.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "DefaultResultBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
