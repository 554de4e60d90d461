package d.j.a.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list's loading placeholder: until the list gets its real adapter, it shows d rows of layout e.
 * a is the adapter the list is to get (null while none is made), c shimmer, h the shimmer's angle,
 * i frozen rows, g the shimmer's duration in ms (the placeholder rows are drawn still).
 */
public final class b {
    private final RecyclerView list;
    public RecyclerView.Adapter<?> a;
    public boolean c;
    public int d = 10;
    public int e;
    public int g = 1000;
    public int h = 20;
    public boolean i = true;

    public b(RecyclerView list) {
        this.list = list;
    }

    /** Shows the placeholder rows. */
    public void a() {
        int count = d, layout = e;
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
    }
}
