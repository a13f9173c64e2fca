/*
 * Click handler for an ActivitiesFilterView whose onClick does nothing; it holds only a reference
 * to that view.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

/**
 * 空实现的点击监听
 */
final class NoopClickListener2  implements View.OnClickListener {
    final ActivitiesFilterView owner;

    NoopClickListener2(ActivitiesFilterView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {

    }
}
