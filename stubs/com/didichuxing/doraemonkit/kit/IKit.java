// Stand-in for DoKit (DoraemonKit, not served): the tool-panel entry the app's own kits implement.
package com.didichuxing.doraemonkit.kit;

import android.content.Context;

public interface IKit {
    int getCategory();

    int getName();

    int getIcon();

    void onClick(Context context);

    void onAppInit(Context context);
}
