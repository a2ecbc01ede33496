/*
 * Renders one plain environment row as a title and a check box that mirrors the item's selected
 * flag. initViews looks the views up once and bindData reuses them. setSelected only toggles the
 * check box, while isSelected reads the flag from the data item, so the item flag and the view
 * must be kept in step by the caller.
 */
package app.env;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.ui.base.recycler.BaseViewHolder;

import com.galdetix.env.R;
import com.galdetix.env.repository.model.DTOBaseModel;
import com.galdetix.env.repository.model.DTOEnvItem;

public class EnvCheckViewHolder extends BaseViewHolder<DTOEnvItem> {
    public TextView titleView;
    public CheckBox checkBox;

    public EnvCheckViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        titleView = findView(R.id.tv_select_title);
        checkBox = findView(R.id.cb_select);
    }

    @Override
    public void bindData(DTOEnvItem envItem) {
        // An item that fails DTOBaseModel.isValidate leaves the views unchanged, so a recycled
        // holder keeps showing whatever was bound to it before.
        if (!DTOBaseModel.isValidate(envItem)) {
            return;
        }
        titleView.setText(envItem.envName);
        checkBox.setChecked(envItem.selected);
    }

    @Override
    public boolean isSelected(DTOEnvItem t) {
        return DTOBaseModel.isValidate(t) && t.selected;
    }

    @Override
    public void setSelected(boolean selected) {
        if (checkBox != null) {
            checkBox.setChecked(selected);
        }
    }

    @Override
    public void onBindClick(View view, DTOEnvItem envItem) {
    }
}
