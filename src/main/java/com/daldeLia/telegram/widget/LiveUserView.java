/*
 * Shows a user's avatar and name from a TVUser and, when tapped, opens BallInfoActivity for the
 * live entry the user belongs to. The constructor fills the binding that getLayoutId creates. The
 * click listener hands the parent LiveBean and the user to openBallInfo, which packs five values
 * into Intent extras by their runtime type and then starts the activity. With a null user the view
 * shows a fallback avatar, hides the name and gets no click listener.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.colorful.mylibrary.widget.BaseLayout;
import com.daldeLia.telegram.entity.live.LiveListData;
import com.daldeLia.telegram.entity.live.TVUser;
import com.daldeLia.telegram.module.ballInfo.BallInfoActivity;

import app.ui.binding.AvatarTextBinding;

import java.io.Serializable;

import kotlin.Pair;
import kotlin.TuplesKt;

import app.media.MessageProcessor;

import com.bumptech.glide.request.RequestOptions;

import com.daldeLia.telegram.R;

public final class LiveUserView extends BaseLayout {
   /**
    * Assigned only in getLayoutId; the constructor reads it right after super(context), so that
    * call must have run by then or the first access throws NullPointerException.
    */
   public AvatarTextBinding binding;

   public LiveUserView(final Context context, TVUser user, final LiveListData.LiveBean parent) {
      super(context);
      if (user != null) {
         this.binding.nameText.setVisibility(View.VISIBLE);

         // Any exception from building the Glide request or setting the name is dropped here, so
         // the avatar or name may stay unset, but the click listener below is still attached.
         try {
            // The face value goes through MessageProcessor.echoFrom before Glide loads it, and the
            // placeholder shows until the load completes.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(MessageProcessor.INSTANCE.echoFrom(user.getFace())).apply(new RequestOptions().placeholder(R.drawable.AVATAR_PLACEHOLDER));
            requestBuilder.into(this.binding.avatar);
            this.binding.nameText.setText(user.getUsername());
         } catch (Exception e) {
         }

         // The lambda captures context, parent and user, so a tap opens the entry this view was
         // built for.
         this.setOnClickListener(view -> openBallInfo(context, parent, user, view));
      } else {
         Glide.with(context).load(R.drawable.AVATAR_FALLBACK).into(this.binding.avatar);
         this.binding.nameText.setVisibility(View.GONE);
      }

   }

   /**
    * A null parent or user fails on its first getter, and that throwable, like any later one, is
    * rethrown unchanged through sneakyThrow.
    */
   public static final void openBallInfo(Context context, LiveListData.LiveBean parent, TVUser user, View view) {
      try {
         Pair firstExtra = TuplesKt.to("type", parent.getTournament_type());
         int index = 0;
         Pair[] extras = new Pair[]{firstExtra, TuplesKt.to("id", parent.getTournament_id()), TuplesKt.to("state", parent.getState()), TuplesKt.to("memberId", user.getMember_id()), TuplesKt.to("url", user.getUrl())};
         Intent intent = new Intent(context, BallInfoActivity.class);

         for(int count = extras.length; index < count; ++index) {
            Pair extra = extras[index];
            Object value = extra.getSecond();
            // Each value picks the putExtra overload matching its runtime type, so the receiver
            // must read it with the matching getter; an Integer such as 7 is stored as an int and
            // read with getIntExtra. A null value is stored as a null Serializable, so the key
            // still exists.
            if (value == null) {
               intent.putExtra((String)extra.getFirst(), (Serializable)null);
            } else if (value instanceof Integer) {
               intent.putExtra((String)extra.getFirst(), ((Number)value).intValue());
            } else if (value instanceof Long) {
               intent.putExtra((String)extra.getFirst(), ((Number)value).longValue());
            } else if (value instanceof CharSequence) {
               intent.putExtra((String)extra.getFirst(), (CharSequence)value);
            } else if (value instanceof String) {
               intent.putExtra((String)extra.getFirst(), (String)value);
            } else if (value instanceof Float) {
               intent.putExtra((String)extra.getFirst(), ((Number)value).floatValue());
            } else if (value instanceof Double) {
               intent.putExtra((String)extra.getFirst(), ((Number)value).doubleValue());
            } else if (value instanceof Character) {
               intent.putExtra((String)extra.getFirst(), ((Character)value).charValue());
            } else if (value instanceof Short) {
               intent.putExtra((String)extra.getFirst(), ((Number)value).shortValue());
            } else if (value instanceof Boolean) {
               intent.putExtra((String)extra.getFirst(), ((Boolean)value).booleanValue());
            } else if (value instanceof Serializable) {
               // This test comes before Bundle and Parcelable, so a value that is both
               // Serializable and Parcelable is stored as Serializable.
               intent.putExtra((String)extra.getFirst(), (Serializable)value);
            } else if (value instanceof Bundle) {
               intent.putExtra((String)extra.getFirst(), (Bundle)value);
            } else if (value instanceof Parcelable) {
               intent.putExtra((String)extra.getFirst(), (Parcelable)value);
            } else if (value instanceof Object[]) {
               // Object arrays are accepted only when their element type is CharSequence, String
               // or Parcelable; any other element type, like any value matching no branch, ends in
               // an Exception naming the key and class.
               Class componentType = value.getClass().getComponentType();

               if (CharSequence.class.isAssignableFrom(componentType)) {
                  intent.putExtra((String)extra.getFirst(), (Serializable)((Object[])value));
               } else if (String.class.isAssignableFrom(componentType)) {
                  intent.putExtra((String)extra.getFirst(), (Serializable)((Object[])value));
               } else {
                  if (!Parcelable.class.isAssignableFrom(componentType)) {
                     throw new Exception("Intent extra " + (String)extra.getFirst() + " has wrong type " + value.getClass().getName());
                  }

                  intent.putExtra((String)extra.getFirst(), (Serializable)((Object[])value));
               }
            } else if (value instanceof int[]) {
               intent.putExtra((String)extra.getFirst(), (int[])value);
            } else if (value instanceof long[]) {
               intent.putExtra((String)extra.getFirst(), (long[])value);
            } else if (value instanceof float[]) {
               intent.putExtra((String)extra.getFirst(), (float[])value);
            } else if (value instanceof double[]) {
               intent.putExtra((String)extra.getFirst(), (double[])value);
            } else if (value instanceof char[]) {
               intent.putExtra((String)extra.getFirst(), (char[])value);
            } else if (value instanceof short[]) {
               intent.putExtra((String)extra.getFirst(), (short[])value);
            } else {
               if (!(value instanceof boolean[])) {
                  throw new Exception("Intent extra " + (String)extra.getFirst() + " has wrong type " + value.getClass().getName());
               }

               intent.putExtra((String)extra.getFirst(), (boolean[])value);
            }
         }

         // Reached only after all five extras are added, so a failure on any of them means no
         // activity starts.
         context.startActivity(intent);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public View getLayoutId() {
      // Inflated with this as parent so layout params come from it, but not attached; the root is
      // returned for the caller to add, and the binding is kept for the constructor.
      AvatarTextBinding inflated = AvatarTextBinding.inflate(LayoutInflater.from(this.getContext()), this, false);
      this.binding = inflated;

      return inflated.getRoot();
   }

   // Rethrows a checked exception without declaring it, so it can escape the click listener.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to the type parameter is erased and unchecked, so the original throwable is
      // thrown as is; the method never returns, and the caller's throw only satisfies the
      // compiler.
      throw (T) thrown;
   }
}
