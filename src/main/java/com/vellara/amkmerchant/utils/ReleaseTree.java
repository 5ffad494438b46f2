/*
 * Drops every Timber log call, including any throwable, because log is empty.
 */
package com.vellara.amkmerchant.utils;

import timber.log.Timber;

public class ReleaseTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {

    }
}
