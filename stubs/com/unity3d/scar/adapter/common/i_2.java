// Stand-in for the Unity Ads SDK's SCAR adapter (not served): the base SCAR error, with its code,
// description, arguments and domain.
package com.unity3d.scar.adapter.common;

public abstract class i_2 {
    private final b_2 code;
    private final String description;
    private final Object[] errorArguments;

    public i_2(b_2 code, String description, Object... errorArguments) {
        this.code = code;
        this.description = description;
        this.errorArguments = errorArguments;
    }

    public b_2 getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Object[] getErrorArguments() {
        return errorArguments;
    }

    public abstract String getDomain();
}
