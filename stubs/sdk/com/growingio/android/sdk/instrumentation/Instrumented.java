// Stand-in for GrowingIO's @Instrumented marker (analytics SDK, not served by any registry): marks hooked methods, nothing more.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface Instrumented {
}
