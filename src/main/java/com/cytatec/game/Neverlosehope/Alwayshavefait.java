/*
 * Lets API methods return Neverlosehope_2 instead of a Retrofit Call. Factory is registered on the
 * Retrofit builder, spots that return type and wraps each Call it is given. Calling
 * Nevergiveup(callback) on the wrapper queues the request and posts every outcome to the main
 * looper. A 2xx reply with a body goes to the callback's one-argument method. A failing status, a
 * missing body or a transport failure goes to its two-argument method along with the request
 * object.
 */
package com.cytatec.game.Neverlosehope;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Holds the call type of the API (Neverlosehope_2) and the Retrofit adapter that makes it. The
 * callback base Nevergiveup_2 re-exports this type, so its subclasses anywhere name the call
 * Alwayshavefait.Neverlosehope_2 without an import.
 */
public interface Alwayshavefait {

    /** One request, sent by Nevergiveup(callback); the reply reaches the callback on the main thread. */
    final class Neverlosehope_2<T> {
        /**
         * One handler shared by every request; getMainLooper works from any thread, so the class
         * can be loaded off the main thread.
         */
        private static final Handler main = new Handler(Looper.getMainLooper());
        private final Call<T> call;

        /**
         * Package-private, so only Factory's adapter creates these.
         */
        Neverlosehope_2(Call<T> call) {
            this.call = call;
        }

        public void Nevergiveup(final Nevergiveup_2<? super T> callback) {
            // Captured so the failure method is handed the request itself, not the Retrofit Call.
            final Neverlosehope_2<T> self = this;
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> c, final Response<T> response) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the HTTP status is checked here; an HttpResult whose code
                            // reports an error still arrives at the one-argument method, which
                            // must read getCode itself.
                            if (response.isSuccessful() && response.body() != null) {
                                callback.Nevergiveup(response.body());
                            } else {
                                // For example, a 404 reply, or a 200 reply with an empty body,
                                // both become an IllegalStateException with the text "HTTP 404" or
                                // "HTTP 200".
                                callback.Nevergiveup(self, new IllegalStateException("HTTP " + response.code()));
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call<T> c, final Throwable error) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // Network errors, timeouts, cancellation and body parsing errors all
                            // arrive here as the Throwable from Retrofit.
                            callback.Nevergiveup(self, error);
                        }
                    });
                }
            });
        }
    }

    /** Lets API methods return Neverlosehope_2. */
    final class Factory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null makes Retrofit ask the next factory, so methods that return an
            // ordinary Call still work.
            if (getRawType(returnType) != Neverlosehope_2.class) {
                return null;
            }
            // For Neverlosehope_2<HttpResult<PayOrder>>, body is HttpResult<PayOrder>, the type
            // the Gson converter parses into. The return type must carry a type argument for this
            // cast to succeed.
            final Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return body;
                }

                @Override
                public Object adapt(Call<Object> call) {
                    // Wraps the call without starting it; nothing is sent until
                    // Nevergiveup(callback) enqueues it.
                    return new Neverlosehope_2<>(call);
                }
            };
        }
    }
}
