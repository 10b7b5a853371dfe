package com.obnoria.danmaku;

public final class R {

    public static final class attr {
        public static final int dmkAutoPrepare = 0x7f0101f1;
        public static final int dmkAutoCallback = 0x7f0101f2;
    }

    public static final class styleable {
        public static final int[] HsDanmakuView={attr.dmkAutoPrepare, attr.dmkAutoCallback};
        public static final int HsDanmakuView_dmkAutoPrepare=0;
        public static final int HsDanmakuView_dmkAutoCallback=1;
    }

}
