/*
 * Starts the MIIT identifier SDK and forwards the device's OAID to an AppIdsUpdater. getDeviceIds
 * initializes the SDK with this object as its listener and logs a message for known result codes;
 * the SDK then calls OnSupport, which reads the OAID and passes it on.
 */
package com.sq.tool.record.network.oaid;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MiitHelper implements IIdentifierListener {
    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        _listener=appIdsUpdater;
    }

    public void getDeviceIds(Context cxt) {
        int code = CallFromReflect(cxt);
        String msg="";
        // Any code not listed leaves msg empty, so the log shows only the prefix.
        if(code == 1008612){
            msg="不支持的设备";
        }else if(code == 1008613){
            msg="加载配置文件出错";
        }else if(code == 1008611){
            msg="不支持的设备厂商";
        }else if(code == 1008614){
            msg="回调执行的回调可能在工作线程";
        }else if(code == 1008615){
            msg="反射调用出错";
        }
        Log.d(this.getClass().getSimpleName(), "return value: " + msg);
    }

    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // With no supplier there is no OAID to read, and the listener is not called at all.
        if (_supplier == null) {
            return;
        }
        String oaid = _supplier.getOAID();
        if(_listener!=null)
            _listener.OnIdsAvalid(oaid);
    }

    /**
     * 获取OAID 后的调用
     */
    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);
    }
}
