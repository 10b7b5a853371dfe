/*
 * Links OkHttp 3 calls to the agent's per-transaction state. When network tracing is enabled,
 * intercept reads an NBSTransactionState from the request tag and calls setTraces on it. It then
 * hands the state to the connection's socket implementation, but only if that implementation is an
 * NBSSocketImplTransInterface, which it finds by reading Socket's private "impl" field through
 * reflection. Every instrumentation failure is logged and swallowed, so the request always
 * continues down the chain unchanged.
 */
package com.networkbench.agent.impl.okhttp;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogManager;
import com.networkbench.agent.impl.socket.NBSSocketImplTransInterface;
import com.networkbench.agent.impl.util.AgentSettings;
import com.networkbench.agent.impl.util.ReflectionUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.SocketImpl;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttp3Interceptor implements Interceptor {
    private static final AgentLog log = AgentLogManager.getLog();

    public OkHttp3Interceptor() {
        Log.d("Auralis", "OkHttpInstrumentation3 - wrapping Instructor");
    }

    private NBSTransactionState getTransactionState(Request request) {
        // Returns the state only when the request's tag is an NBSTransactionState. A null request,
        // a null tag or a tag of any other type gives null.
        return request == null ? null : (request.tag() != null && request.tag() instanceof NBSTransactionState ? (NBSTransactionState) request.tag() : null);
    }

    private NBSSocketImplTransInterface getSocketImpl(Socket socket) {
        if (socket == null) {
            return null;
        } else {
            try {
                // Read the socket's private "impl" field via reflection
                Field implField = Socket.class.getDeclaredField("impl");
                SocketImpl impl = (SocketImpl) ReflectionUtils.getFieldValue(implField, socket);
                if (impl != null && impl instanceof NBSSocketImplTransInterface) {
                    log.debug("socketImpl is NBSSocketImplTransInterface");
                    return (NBSSocketImplTransInterface) impl;
                } else {
                    log.debug("socketImpl is " + (impl == null ? "null" : impl.getClass().getName()));
                    return null;
                }
            } catch (Throwable e) {
                log.error("getSocketImpl error: " + e);
                return null;
            }
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            if (AgentSettings.getInstance().isNetworkTracingEnabled()) {
                log.debug("enter intercept");
                NBSTransactionState state = this.getTransactionState(chain.request());
                if (state != null) {
                    log.debug("transactionState != null");
                    // This runs before the socket lookup, so the state is updated even when no
                    // instrumented socket is found.
                    state.setTraces();
                    // chain.connection() is non-null only when this interceptor is installed as a
                    // network interceptor. Otherwise the NullPointerException is caught below and
                    // no state is attached.
                    NBSSocketImplTransInterface socketImpl = this.getSocketImpl(chain.connection().socket());
                    if (socketImpl != null) {
                        socketImpl.setTransactionState(state);
                        log.debug("set transactionState successed in :" + socketImpl.getClass().getName() + ", transactionState:" + state);
                    }
                }
            }
        } catch (Throwable e) {
            log.debug("error NBSOkHttp3NetworkInterceptor_ intercept:" + e);
        }

        // This call sits outside the try, so IOExceptions from the network still reach the caller,
        // while instrumentation errors never block the request.
        return chain.proceed(chain.request());
    }
}
