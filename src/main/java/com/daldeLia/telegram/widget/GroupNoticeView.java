/*
 * Shows one group notice message as a banner that starts hidden, appears when showNotice hands it
 * a message, and hides again on either click. Both click paths write the shown message's mid into
 * the group details that DbDao finds under the message's getTo() value. Tapping the banner body
 * also opens GroupNoticeDetailsActivity with the message under the "data" key. putExtra picks the
 * Intent overload that matches a value's runtime type.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.colorful.mylibrary.widget.BaseLayout;
import com.daldeLia.telegram.db.DbDao;
import com.daldeLia.telegram.entity.msg.MsgBean;
import com.daldeLia.telegram.module.chat.group.GroupNoticeDetailsActivity;

import java.io.Serializable;

import kotlin.Pair;

import app.ui.binding.ThreeTextBinding2;

public final class GroupNoticeView extends BaseLayout {
    public GroupNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts hidden so nothing shows until showNotice runs. The constructor reads _binding
        // right after super returns, so it relies on the base constructor having inflated the
        // layout through getLayoutId.
        setVisibility(GONE);
        // Dismiss path: stores the current message's mid in its group's details, then hides the
        // view, and it hides even when msg is null.
        _binding.firstText.setOnClickListener(v -> {
            if (msg != null) {
                // getOrCreate can return null, and a null DAO or a missing details row skips the
                // write without any error.
                var dao = DbDao.Companion.getOrCreate(context.getApplicationContext());
                if (dao != null) {
                    var details = dao.getGroupDetails(msg.getTo());
                    if (details != null) {
                        details.setNearbyNoticeMid(msg.getMid());
                        dao = DbDao.Companion.getOrCreate(context.getApplicationContext());
                        if (dao != null)
                            dao.updateGroupDetails(details);
                    }
                }
            }
            setVisibility(GONE);
        });
        // Body tap does nothing while msg is null; otherwise it opens the details screen, records
        // the same mid as the dismiss path and hides the view.
        setOnClickListener(v -> {
            if (msg != null) {
                Intent intent = new Intent(context, GroupNoticeDetailsActivity.class);
                putExtra(intent, new Pair<>("data", msg));
                context.startActivity(intent);
                var dao = DbDao.Companion.getOrCreate(context.getApplicationContext());
                if (dao != null) {
                    var details = dao.getGroupDetails(msg.getTo());
                    if (details != null) {
                        details.setNearbyNoticeMid(msg.getMid());
                        dao = DbDao.Companion.getOrCreate(context.getApplicationContext());
                        if (dao != null)
                            dao.updateGroupDetails(details);
                    }
                }
                setVisibility(GONE);
            }
        });
    }

    /**
     * Read by both click handlers at click time, so a later showNotice changes what they act on.
     */
    public MsgBean msg;
    
    public GroupNoticeView(Context context) {
        this(context, null);
    }

    public GroupNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * If the base constructor calls getLayoutId, an initializer here would run after super() and
     * overwrite that binding.
     */
    public ThreeTextBinding2 _binding;

    /**
     * Replaces any previous message and shows only its content; msgBean must not be null, since
     * getContent is called on it.
     */
    public void showNotice(MsgBean msgBean) {
        this.msg = msgBean;
        if (getVisibility() != VISIBLE)
            setVisibility(VISIBLE);
        _binding.secondText.setText(msgBean.getContent());
    }

    @Override
    public View getLayoutId() {
        _binding = ThreeTextBinding2.inflate(LayoutInflater.from(getContext()), this, false);
        return _binding.getRoot();
    }

    // Puts the pair's value into the intent according to its runtime type
    private static void putExtra(Intent intent, Pair<String, ?> pair) {
        String key = (String) pair.getFirst();
        Object value = pair.getSecond();
        // A bare null would match several putExtra overloads, so the cast picks the Serializable
        // one and stores a null extra.
        if (value == null) {
            intent.putExtra(key, (Serializable) null);
        } else if (value instanceof Integer) {
            intent.putExtra(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            intent.putExtra(key, ((Number) value).longValue());
        } else if (value instanceof CharSequence) {
            intent.putExtra(key, (CharSequence) value);
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, ((Number) value).floatValue());
        } else if (value instanceof Double) {
            intent.putExtra(key, ((Number) value).doubleValue());
        } else if (value instanceof Character) {
            intent.putExtra(key, ((Character) value).charValue());
        } else if (value instanceof Short) {
            intent.putExtra(key, ((Number) value).shortValue());
        } else if (value instanceof Boolean) {
            intent.putExtra(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        } else if (value instanceof Bundle) {
            intent.putExtra(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        } else if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            if (!(array instanceof CharSequence[]) && !(array instanceof String[])
                    && !(array instanceof Parcelable[])) {
                throw sneakyThrow(new Exception("Intent extra " + key + " has wrong type "
                        + value.getClass().getName()));
            }
            intent.putExtra(key, (Serializable) value);
        } else if (value instanceof int[]) {
            intent.putExtra(key, (int[]) value);
        } else if (value instanceof long[]) {
            intent.putExtra(key, (long[]) value);
        } else if (value instanceof float[]) {
            intent.putExtra(key, (float[]) value);
        } else if (value instanceof double[]) {
            intent.putExtra(key, (double[]) value);
        } else if (value instanceof char[]) {
            intent.putExtra(key, (char[]) value);
        } else if (value instanceof short[]) {
            intent.putExtra(key, (short[]) value);
        } else if (value instanceof boolean[]) {
            intent.putExtra(key, (boolean[]) value);
        } else {
            // A value that matches no branch throws this Exception unchecked through sneakyThrow.
            throw sneakyThrow(new Exception("Intent extra " + key + " has wrong type "
                    + value.getClass().getName()));
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T lets a checked Throwable escape without a throws clause. The method never
        // returns, and its RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }

}
