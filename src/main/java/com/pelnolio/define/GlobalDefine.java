package com.pelnolio.define;

import com.pelnolio.utils.platform.PlatformParam;

public class GlobalDefine {
    /** The pay server's order address, the manifest's PAY_URL meta-data. */
    public static final String PAY = PlatformParam.getMetaData().getString("PAY_URL");
}
