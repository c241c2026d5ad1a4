/*
 * Reports whether the auth environment is usable, tagged with the request type.
 */
package com.sq.tool.record.network.req.alilogin.callback;

import com.sq.tool.record.network.req.alilogin.config.EnAliAuthType;

public interface AliEnvCheckCallback {

    void onAliEnvCheckResult(EnAliAuthType type, boolean available);

}
