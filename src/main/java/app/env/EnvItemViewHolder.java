/*
 * Renders the custom-environment row: a title, a check box and an input field whose text becomes
 * the current env while the row is selected. initViews attaches a single text watcher. Every edit,
 * and every setSelected(true), sends the field's text to EnvManager through onCustomEnvChanged,
 * which checks the selected flag of the last item given to bindData.
 */
package app.env;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.base.recycler.BaseViewHolder;

import com.galdetix.env.R;
import com.galdetix.env.repository.model.DTOBaseModel;
import com.galdetix.env.repository.model.DTOEnvItem;

/**
 * 自定义环境带输入框hodler
 */
public class EnvItemViewHolder extends BaseViewHolder<DTOEnvItem> {
    public TextView titleView;
    public CheckBox checkBox;
    public EditText customEditText;
    /**
     * The last valid item passed to bindData. onCustomEnvChanged reads its selected flag to decide
     * whether edits are forwarded.
     */
    public DTOEnvItem boundItem;

    public EnvItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        titleView = findView(R.id.tv_select_title);
        customEditText = findView(R.id.edt_custom);
        checkBox = findView(R.id.cb_select);
        // The watcher is added once per holder here rather than in bindData, so rebinding does not
        // stack listeners.
        bindTextWatcher();
    }

    private void bindTextWatcher() {
        if (customEditText != null) {
            customEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    onCustomEnvChanged(s);
                }
            });
        }
    }

    /**
     * @param editable edit text
     */
    private void onCustomEnvChanged(Editable editable) {
        if (editable == null) {
            return;
        }
        // Only the selected row forwards text, so edits to a deselected field leave the current
        // env alone.
        if (isSelected(boundItem)) {
            // 把这个传递出去
            EnvManager.getInstance().setCurrentEnv(editable.toString());
        }
    }

    @Override
    public void bindData(DTOEnvItem envItem) {
        if (!DTOBaseModel.isValidate(envItem)) {
            return;
        }
        boundItem = envItem;
        titleView.setText(envItem.envName);
        checkBox.setChecked(envItem.selected);
        // The field is filled only when the item holds a real value; while env is still the
        // placeholder, the field keeps its existing text. setText fires the watcher, so for a
        // selected item this also stores the value in EnvManager. The cursor is then moved to the
        // end, for example to index 3 for "dev".
        if (!TextUtils.equals(envItem.env, "#custom#")) {
            customEditText.setText(envItem.env);
            if (!TextUtils.isEmpty(envItem.env)) {
                customEditText.setSelection(envItem.env.length());
            }
        }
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
        // The field is editable only while the row is selected. Selecting the row resends the
        // field's current text, so the stored env matches what is shown.
        customEditText.setEnabled(selected);
        if (customEditText != null && selected) {
            onCustomEnvChanged(customEditText.getText());
        }
    }

    @Override
    public void onBindClick(View view, DTOEnvItem envItem) {
    }
}
