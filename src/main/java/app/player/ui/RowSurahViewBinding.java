/*
 * Holds the views of one surah row so callers can reach them without looking them up again.
 * inflate builds the row from row_surah_view and passes it to bind, which casts the row itself to
 * LinearLayout and finds the six child views by id. The fields are final and set once in the
 * constructor, so a binding always points at the views of the row it was made from.
 */
package app.player.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlelor.alquran.R;
import com.dorlelor.alquran.utilities.Equalizer;

/**
 * One surah row, row_surah_view.
 */
public final class RowSurahViewBinding {
    public final LinearLayout root;
    public final TextView tvSurahId;
    public final TextView tvSurahTitle;
    public final ImageView imgSurahArabicTitle;
    public final LinearLayout llEqualizerPanel;
    public final Equalizer equalizer;
    public final FrameLayout flOptionsPanel;

    public RowSurahViewBinding(LinearLayout root, TextView tvSurahId, TextView tvSurahTitle,
                               ImageView imgSurahArabicTitle, LinearLayout llEqualizerPanel,
                               Equalizer equalizer, FrameLayout flOptionsPanel) {
        this.root = root;
        this.tvSurahId = tvSurahId;
        this.tvSurahTitle = tvSurahTitle;
        this.imgSurahArabicTitle = imgSurahArabicTitle;
        this.llEqualizerPanel = llEqualizerPanel;
        this.equalizer = equalizer;
        this.flOptionsPanel = flOptionsPanel;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The row is inflated against parent with attachToRoot false so that it gets layout params
     * from the parent, then added by hand when attachToParent is set. Inflating with true would
     * return the parent instead of the row, and bind would then cast the wrong view.
     */
    public static RowSurahViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View view = inflater.inflate(R.layout.row_surah_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * A child id that is missing leaves its field null, while a root that is not a LinearLayout,
     * or an id on a view of another type, throws ClassCastException here.
     */
    public static RowSurahViewBinding bind(View view) {
        return new RowSurahViewBinding((LinearLayout) view,
                (TextView) view.findViewById(R.id.tvSurahId),
                (TextView) view.findViewById(R.id.tvSurahTitle),
                (ImageView) view.findViewById(R.id.imgSurahArabicTitle),
                (LinearLayout) view.findViewById(R.id.llEqualizerPanel),
                (Equalizer) view.findViewById(R.id.equalizer),
                (FrameLayout) view.findViewById(R.id.flOptionsPanel));
    }
}
