// Stand-in for R8's marker annotation, which no served jar holds.
package com.android.tools.r8.annotations;

public @interface SynthesizedClassV2 {
    int kind();

    String versionHash();
}
