package p3;

import android.view.View;

/**
 * The scanning screen's torch host, written from its one caller (user/membership/ActionClickListener's
 * torch case): its camera manager and its torch button.
 */
public class e {
    public q3.d_2 d;
    public View k;
}
