/*
 * getInstance stores the caller's from value in the arguments, and onViewCreated reads it back,
 * defaulting to ME_FRAGMENT. The list opens with the current language marked. A tap only moves the
 * mark by rebuilding the list, and nothing is applied until Confirm. Confirm runs confirm() with
 * the marked code and closes the sheet; for the login screen it also recreates the activity when
 * the code differs. The close button and a tap outside dismiss the sheet without applying
 * anything.
 */
package com.quasalor.ugphone.ui.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.response.LanguageItem;
import com.quasalor.ugphone.base.BaseDialog;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.databinding.FragmentLanguageListBinding;
import com.quasalor.ugphone.ui.bean.CountryVo;
import com.quasalor.ugphone.ui.widget.dialog.adapter.LanguageAdapter;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LocalUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list of the languages the app knows. Opened from the "me" tab (ME_FRAGMENT) it changes the
 * app's language: the choice is stored and posted on the title event, where the "me" tab asks
 * whether the cloud phones follow. Opened from a device's function menu (MENU_DIALOG) it changes
 * that device's language: the choice is posted on the language event the menu listens to. Opened
 * from the login screen (LOGIN_ACTIVITY) it stores the app's language, signals the screens that
 * follow it (the message event) and opens the login screen again.
 */
public class LanguageFragment extends BaseDialog<EmptyContract.Presenter> implements EmptyContract.View {
    public static final int ME_FRAGMENT = 1;
    public static final int MENU_DIALOG = 2;
    public static final int LOGIN_ACTIVITY = 3;

    private FragmentLanguageListBinding binding;
    private LanguageAdapter adapter;
    private int from = ME_FRAGMENT;
    private String selectedCode;

    public static LanguageFragment getInstance(int from) {
        LanguageFragment fragment = new LanguageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        // The style is set before the dialog is created; the window is placed at the bottom in
        // onStart.
        fragment.setStyle(STYLE_NORMAL, R.style.BottomDialog);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogWindowsKt.prepareDialogWindow(this);
        binding = FragmentLanguageListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(true);
        DialogWindowsKt.placeDialogWindow(this, Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            from = getArguments().getInt("from", ME_FRAGMENT);
        }
        // Starts at the language in use, so that language is marked when the list opens.
        selectedCode = LocalUtils.INSTANCE.getCurrentLanguageCode();
        binding.tvTag.setText(R.string.language);
        adapter = new LanguageAdapter();
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(adapter);
        adapter.setNewData(buildList(selectedCode));
        // The list is rebuilt from scratch, so exactly one entry carries the mark.
        adapter.setOnItemClickListener((a, v, position) -> {
            selectedCode = adapter.getData().get(position).getCode();
            adapter.setNewData(buildList(selectedCode));
        });
        binding.ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.tvConfirm.setOnClickListener(v -> {
            // Compared before confirm stores the choice, against the language in use at the moment
            // of the tap.
            boolean changed = !TextUtils.equals(selectedCode, LocalUtils.INSTANCE.getCurrentLanguageCode());
            confirm(from, selectedCode);
            dismissAllowingStateLoss();
            if (from == LOGIN_ACTIVITY && changed) {
                // Only a real change recreates the screen; choosing the current language just
                // closes the sheet.
                requireActivity().recreate();
            }
        });
    }

    /** The app's languages, the one with the given code marked selected. */
    public static List<CountryVo> buildList(String selectedCode) {
        List<CountryVo> list = new ArrayList<>();
        for (CountryVo country : LocalUtils.INSTANCE.getCountries()) {
            // The copies are the ones marked, so the objects returned by getCountries keep their
            // own selected flags.
            CountryVo copy = new CountryVo(country.getCode(), country.getName(), country.getImg());
            // Example: with selectedCode A only the entry coded A is marked; a code that is not in
            // the list marks none.
            copy.setSelected(TextUtils.equals(country.getCode(), selectedCode));
            list.add(copy);
        }
        return list;
    }

    /** Hands the chosen language on; choosing the app's current language changes nothing. */
    static void confirm(int from, String code) {
        // Null or empty codes are ignored for every caller.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        if (from == MENU_DIALOG) {
            // Posted even when the code equals the app's language, because this choice targets the
            // device, not the app.
            LiveEvent.INSTANCE.getLanguageEvent().postValue(new LanguageItem(code, 1));
        } else if (!TextUtils.equals(code, LocalUtils.INSTANCE.getCurrentLanguageCode())) {
            // Stored first, then one of two events is posted depending on the caller; ME_FRAGMENT
            // and any other value take the chosen event.
            UserManager.getInstance().setLang(code);
            if (from == LOGIN_ACTIVITY) {
                LiveEvent.INSTANCE.getLanguageChangedEvent().postValue(code);
            } else {
                LiveEvent.INSTANCE.getLanguageChosenEvent().postValue(code);
            }
        }
    }

    /**
     * Messages are dropped; nothing is shown.
     */
    @Override
    public void showMsg(String msg) {
    }
}
