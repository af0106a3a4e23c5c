// Stand-in for androidx.appcompat.widget.ActionMenuView.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import m.k_2;
import n.m_2;

public class ActionMenuView extends LinearLayout {

    public k_2 v;
    public m_2 A;

    public ActionMenuView(Context context) {
        super(context);
    }
}
