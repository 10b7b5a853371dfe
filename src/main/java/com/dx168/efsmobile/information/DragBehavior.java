/*
 * App bar behavior that always lets the user drag the app bar; both the code and the
 * layout-inflation constructors install the drag callback.
 */
package com.dx168.efsmobile.information;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

import com.dx168.efsmobile.widgets.FixAppBarBehavior;

/**
 * CoordinatorLayout 嵌套Appbarlayout 生成的behavior
 */
public class DragBehavior extends FixAppBarBehavior {

    public DragBehavior() {
        initDragCallBack();
    }

    public DragBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragCallBack();
    }

    private void initDragCallBack(){
        setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                // Returning true allows a drag no matter the scroll state of the list below.
                return true;
            }
        });
    }

    @Override
    protected Class<FixAppBarBehavior> getFixAppBarBehaviorClass() {
        // Reports the direct superclass, FixAppBarBehavior, as the behavior class that the
        // superclass asks for.
        return (Class<FixAppBarBehavior>) getClass().getSuperclass();
    }
}
