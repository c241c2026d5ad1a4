/*
 * Retry policy for RxJava retryWhen. Each upstream error is delayed by a fixed time and then the
 * source is resubscribed. Once the retry budget is spent, the error is passed on and ends the
 * stream.
 */
package com.sq.tool.record.network.tool;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class DelayedRetry implements Function<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int retryDelayMillis;
    /**
     * Set to zero only in the constructors and never reset, so every error seen by one instance
     * draws on a single budget of maxRetries.
     */
    private int retryCount;

    private String tag = "RetryWithDelay";
    private String reqName = "";

    public DelayedRetry(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
        this.retryCount = 0;
        this.reqName = "";
    }

    public DelayedRetry(int maxRetries, int retryDelayMillis, String reqName) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
        this.retryCount = 0;
        this.reqName = reqName;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) throws Exception {
        return attempts
                .flatMap(new Function<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> apply(final Throwable throwable) {
                        // Incrementing the counter for each error
                        if (++retryCount <= maxRetries) {
                            // When this Observable calls onNext, the original
                            // Observable will be retried (i.e. re-subscribed).
                            return Observable.timer(retryDelayMillis,
                                    TimeUnit.MILLISECONDS);

                        }

                        // Max retries hit. Just pass the error along.
                        return Observable.error(throwable);
                    }
                });
    }
}
