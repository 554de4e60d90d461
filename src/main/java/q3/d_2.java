package q3;

import android.content.Context;

/**
 * The camera manager (written from user/membership/ActionClickListener's torch case): the context,
 * the configuration, the open camera, its auto focus, the torch callback and the torch state.
 */
public class d_2 {
    public Context a;
    public b b;
    public a3.c_2 c;
    public a_2 d;
    public p3.d_2 k;
    public boolean m;
}
