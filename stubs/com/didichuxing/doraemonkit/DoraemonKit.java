// Stand-in for DoKit (DoraemonKit, not served): keeps the app's own tool kits and starts them; it shows no tool panel.
package com.didichuxing.doraemonkit;

import android.app.Application;

import com.didichuxing.doraemonkit.kit.IKit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DoraemonKit {
    private static final List<IKit> kits = new ArrayList<>();

    public static void install(Application app, List<IKit> selfKits) {
        kits.clear();
        if (selfKits != null) {
            kits.addAll(selfKits);
        }
        for (IKit kit : kits) {
            kit.onAppInit(app);
        }
    }

    public static List<IKit> getKits() {
        return Collections.unmodifiableList(kits);
    }
}
