/*
 * Callback contract for taps and long presses on a list row at a position.
 */
package cz.brinolio.lib.rxmvp.ui.recyclerview;

import android.view.View;

public interface RecyclerItemClickListener {
    void onClick(View view, int position);
    void onLongClick(View view, int position);
}
