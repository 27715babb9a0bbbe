/*
 * Holds the process-wide default layout configs for the five dialog kinds. Each config names a
 * layout resource and the view IDs that MirovelDialog and its subclasses look up in it. A lazily
 * created shared instance backs the static getters and setters, and its constructor fills the
 * defaults through initDefaults. DialogManager reads these values each time it creates a builder.
 */
package com.mirovel.android.core.view.dialog;

import com.mirovel.android.core.view.R;
import com.mirovel.android.core.view.dialog.MirovelDialogLayoutConfig.Alert;
import com.mirovel.android.core.view.dialog.MirovelDialogLayoutConfig.DInput;
import com.mirovel.android.core.view.dialog.MirovelDialogLayoutConfig.DList;
import com.mirovel.android.core.view.dialog.MirovelDialogLayoutConfig.DMap;
import com.mirovel.android.core.view.dialog.MirovelDialogLayoutConfig.Navigate;

public class DialogManagerConfig {
    /**
     * Created on first use by instance(); every static accessor goes through it.
     */
    private static DialogManagerConfig instance;
    private Alert defaultAlertDialogStyle;
    private DInput defaultInputDialogStyle;
    private DMap defaulMapDialogStyle;
    private DList defaultListDialogStyle;
    private Navigate defaultNavigateLayoutConfig;
    
    /**
     * Returns the shared instance, creating it with the built-in defaults on the first call.
     */
    public static DialogManagerConfig instance() {
        if (instance == null) {
            instance = new DialogManagerConfig();
        }
        return instance;
    }
    
    /**
     * An object made directly with this public constructor gets its own defaults, but the static
     * getters never see it, because they only read the shared instance.
     */
    public DialogManagerConfig() {
        super();
        initDefaults();        
    }
    
    public static Alert getDefaultAlertDialogStyle() {
        return instance().defaultAlertDialogStyle;
    }
    /**
     * Each setter replaces the stored object, so builders already created keep the config they
     * were given.
     */
    public static void setDefaultAlertDialogStyle(Alert defaultAlertDialogStyle) {
        instance().defaultAlertDialogStyle = defaultAlertDialogStyle;
    }	
    public static DInput getDefaultInputDialogStyle() {
        return instance().defaultInputDialogStyle;
    }
    public static void setDefaultInputDialogStyle(DInput defaultInputDialogStyle) {
        instance().defaultInputDialogStyle = defaultInputDialogStyle;
    }
    public static DMap getDefaulMapDialogStyle() {
        return instance().defaulMapDialogStyle;
    }
    public static void setDefaulMapDialogStyle(DMap defaulMapDialogStyle) {
        instance().defaulMapDialogStyle = defaulMapDialogStyle;
    }
    public static DList getDefaultListDialogStyle() {
        return instance().defaultListDialogStyle;
    }
    public static void setDefaultListDialogStyle(DList defaultListDialogStyle) {
        instance().defaultListDialogStyle = defaultListDialogStyle;
    }
    public static Navigate getDefaultNavigateLayoutConfig() {
        return instance().defaultNavigateLayoutConfig;
    }
    public static void setDefaultNavigateLayoutConfig(Navigate defaultNavigateLayoutConfig) {
        instance().defaultNavigateLayoutConfig = defaultNavigateLayoutConfig;
    }

    
    /**
     * Calling this again resets all five defaults to the built-in layouts and discards values
     * passed to the setters. Every ID other than -1 must exist in its layout, because MirovelDialog
     * calls methods on the found views without a null check. A value of -1 means the part is
     * absent: here no title icon is looked up, so setTitleIcon does nothing.
     */
    public void initDefaults() {
        // The alert layout adds only a content text view, which MirovelAlertDialog hides until
        // text is set. MirovelDialog looks up the close view only when a title container ID is
        // set, so each close ID here depends on the title container ID beside it.
        defaultAlertDialogStyle = new Alert()
                .setLayout(R.layout.layout_dialog_alert)
                .setIdTitleContainerViewGroup(R.id.layoutDialogBase_frameLayout_titleContainer)
                .setIdTitleTextView(R.id.layoutDialogBase_textView_title)
                .setIdTitleIconImageView(-1)
                .setIdButtonContainerViewGroup(R.id.layoutDialogBase_linearLayout_buttonContainer)
                .setIdPositiveButton(R.id.layoutDialogBase_textView_positiveButton)
                .setIdNegativeButton(R.id.layoutDialogBase_textView_negativeButton)
                .setIdNeutralButton(R.id.layoutDialogBase_textView_neutralButton)
                .setIdCloseView(R.id.layoutDialogBase_view_close)
                .setIdContentTextView(R.id.layoutDialogAlert_textView_content)
                ;
        // The input layout adds a label and an edit text to the shared title, button and close
        // views.
        defaultInputDialogStyle = new DInput()
                .setLayout(R.layout.layout_dialog_input)
                .setIdTitleContainerViewGroup(R.id.layoutDialogBase_frameLayout_titleContainer)
                .setIdTitleTextView(R.id.layoutDialogBase_textView_title)
                .setIdTitleIconImageView(-1)
                .setIdButtonContainerViewGroup(R.id.layoutDialogBase_linearLayout_buttonContainer)
                .setIdPositiveButton(R.id.layoutDialogBase_textView_positiveButton)
                .setIdNegativeButton(R.id.layoutDialogBase_textView_negativeButton)
                .setIdNeutralButton(R.id.layoutDialogBase_textView_neutralButton)
                .setIdCloseView(R.id.layoutDialogBase_view_close)
                .setIdLabelTextView(R.id.layoutDialogInput_textView_label)
                .setIdInputEditText(R.id.layoutDialogInput_editText_input)
                ;
        // The map layout adds a row container, a separate row layout and the IDs of its name and
        // value text views.
        defaulMapDialogStyle = new DMap()
                .setLayout(R.layout.layout_dialog_map)
                .setIdTitleContainerViewGroup(R.id.layoutDialogBase_frameLayout_titleContainer)
                .setIdTitleTextView(R.id.layoutDialogBase_textView_title)
                .setIdTitleIconImageView(-1)
                .setIdButtonContainerViewGroup(R.id.layoutDialogBase_linearLayout_buttonContainer)
                .setIdPositiveButton(R.id.layoutDialogBase_textView_positiveButton)
                .setIdNegativeButton(R.id.layoutDialogBase_textView_negativeButton)
                .setIdNeutralButton(R.id.layoutDialogBase_textView_neutralButton)
                .setIdLinearLayoutRowContainer(R.id.layoutDialogMap_linearLayout_rowContainer)
                .setLayoutMapRow(R.layout.row_dialog_map)
                .setIdRowNameTextView(R.id.rowDialogMap_textView_name)
                .setIdRowValueTextView(R.id.rowDialogMap_textView_value)
                .setIdCloseView(R.id.layoutDialogBase_view_close)
                .setIdRowSubValueTextView(R.id.layoutDialogMap_textView_subContent)
                ;
        // The list layout uses its own top and bottom views as the title and button containers.
        // MirovelDialog casts both to ViewGroup, so both must be view groups.
        defaultListDialogStyle = new DList()
                .setLayout(R.layout.layout_dialog_list)
                .setIdTitleContainerViewGroup(R.id.layoutDialogList_view_top)
                .setIdTitleTextView(R.id.layoutDialogBase_textView_title)
                .setIdTitleIconImageView(-1)
                .setIdButtonContainerViewGroup(R.id.layoutDialogList_view_bottom)
                .setIdPositiveButton(R.id.layoutDialogBase_textView_positiveButton)
                .setIdNegativeButton(R.id.layoutDialogBase_textView_negativeButton)
                .setIdNeutralButton(R.id.layoutDialogBase_textView_neutralButton)                
                .setIdListView(R.id.layoutDialogList_listView)
                .setLayoutListRow(R.layout.row_dialog_list)
                .setIdListRowTextView(R.id.rowDialogList_textView)
        		.setIdListRowSubTextView(R.id.rowDialogList_textView_sub)
                .setIdCloseView(R.id.layoutDialogBase_view_close)
                .setIdListRowCheckBox(R.id.rowDialogList_checkBox)
                ;
        // The navigate layout adds a label, a row container and a row layout whose text view ID is
        // given separately.
        defaultNavigateLayoutConfig = new Navigate()
            .setLayout(R.layout.layout_dialog_navigate)
            .setIdTitleContainerViewGroup(R.id.layoutDialogBase_frameLayout_titleContainer)
            .setIdTitleTextView(R.id.layoutDialogBase_textView_title)
            .setIdTitleIconImageView(-1)
            .setIdButtonContainerViewGroup(R.id.layoutDialogBase_linearLayout_buttonContainer)
            .setIdPositiveButton(R.id.layoutDialogBase_textView_positiveButton)
            .setIdNegativeButton(R.id.layoutDialogBase_textView_negativeButton)
            .setIdNeutralButton(R.id.layoutDialogBase_textView_neutralButton)
            .setIdLinearLayoutRowContainer(R.id.layoutDialogNavigate_linearLayout_rowContainer)
            .setLayoutVerticalButtonRow(R.layout.row_dialog_navigate)
            .setIdCloseView(R.id.layoutDialogBase_view_close)                
            .setIdTextViewLabel(R.id.layoutDialogNavigate_textView_label)        		
            .setIdRowTextView(R.id.rowDialogNavigate_textView)
            ;            
    }     
}
