/*
 * Stand-in for the Matisse picker (com.zhihu.matisse; not served by any registry here). Why a filter refuses an item, as the message shown to the user.
 */
package com.zhihu.matisse.internal.entity;

/**
 * Message only, while Matisse's also carries a title and display form.
 */
public class IncapableCause {
    private final String message;

    public IncapableCause(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
