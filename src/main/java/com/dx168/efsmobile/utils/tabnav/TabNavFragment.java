/*
 * Holds back a tab selection until the fragment is attached and visible, then hands it to the
 * subclass once.
 */
package com.dx168.efsmobile.utils.tabnav;

import com.nortevio.base.base.BaseFragment;

public abstract class TabNavFragment extends BaseFragment {
    /**
     * Pending selection; a newer request overwrites it, and it is cleared once delivered.
     */
    private NavTab tab;
    public final void selectTab(NavTab tab){
        if(!isAdded() || !isFragVisible()){
            this.tab = tab;
        }else{
            handleTabSelect(tab);
        }
    }

    @Override
    protected void changeCurrentVisible(boolean isCurrentVisible) {
        super.changeCurrentVisible(isCurrentVisible);
        if(isCurrentVisible && tab != null){
            handleTabSelect(tab);
            tab = null;
        }
    }

    protected abstract void handleTabSelect(NavTab tab);
}
