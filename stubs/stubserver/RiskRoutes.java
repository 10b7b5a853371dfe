// Replacement for the app's risk-control server (not available): RiskDeviceApi's device query, answered from the
// device ids that risk.json flags, for the deviceId the request carries.
package stubserver;

import static stubserver.ApiServer.ok;

import com.google.gson.*;
import java.util.*;
import stubserver.ApiServer.Handler;
import stubserver.ApiServer.Req;

final class RiskRoutes {
    private RiskRoutes() {}

    static void register(Map<String, Handler> r) {
        // RiskDeviceApi (CommonResult, code 1 = success)
        r.put("api/v1.0/risk/device/query", RiskRoutes::queryIsRisk);
    }

    /** risk.json: riskyDevices, encoded device ids (TelephoneUtil.getEncodedDeviceId); data is whether the request's device is one. */
    private static Object queryIsRisk(Req q) throws Exception {
        for (JsonElement e : Store.data("risk.json").getAsJsonArray("riskyDevices"))
            if (e.getAsString().equals(q.param("deviceId"))) return ok(true);
        return ok(false);
    }
}
