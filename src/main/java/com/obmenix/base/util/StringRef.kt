/*
 * StringRefResolver implements the empty Resolver interface while holding a Context.
 */
package com.obmenix.base.util

import android.content.Context

class StringRef {
    interface Resolver
}

class StringRefResolver(val context: Context) : StringRef.Resolver
