// Stands in for SegmentedControl's (RobertApikyan, JitPack only) item_row_column.SegmentViewHolder: one segment's view and its row and column.
package segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column;

import android.widget.TextView;

public class SegmentViewHolder {
    private final TextView view;
    private final int column;

    public SegmentViewHolder(TextView view, int column) {
        this.view = view;
        this.column = column;
    }

    public TextView getView() {
        return view;
    }

    public int getColumn() {
        return column;
    }
}
