/*
 * Builds a push message from a Getui JSON payload and carries it between Android components as a
 * Parcelable. fromGetuiMessage takes out of extra the parts that need special handling, lets Gson
 * fill the remaining fields by name, and then applies type, the instrument json and the body
 * values. getNotificationId, getDefaults and getSound turn the message into settings for a system
 * notification. The Parcel constructor and writeToParcel must handle the fields in the same order.
 */
package com.nortevio.notification;

import android.app.Notification;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nortevio.data.GetuiMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * One push message. The fields of the payload's "extra" part map onto it by name (the message
 * history's ext is the same JSON); title, text, ticker and the sound flags come from "body".
 */
public class NotificationMessage implements Parcelable {
    private static final Gson GSON = new Gson();

    public NotificationType type;
    public long createTime;
    public String pushId;
    public String title;
    public String text;
    public String ticker;
    /**
     * These three flags default to true, and Gson keeps those defaults because it runs the no-arg
     * constructor, so a payload that omits them still turns all three on.
     */
    public boolean play_sound = true;
    public boolean play_vibrate = true;
    public boolean play_lights = true;
    public String sound;
    public String url;
    public String smallRoutineId;
    public String smallRoutineUrl;
    public int messageType;
    public String roomNo;
    public String postContentId;
    public String item;
    public long contentId;
    public long detailId;
    /**
     * -1 is the default when the payload lacks suit or tryRead, and the parcel passes it through
     * unchanged.
     */
    public int suit = -1;
    public int tryRead = -1;
    public String shareUrl;
    public String shareTitle;
    public String shareImg;
    public String desc;
    public GetuiMessage.ApsBean.JsonBean json;

    public NotificationMessage() {
    }

    /**
     * Parses a Getui payload ({"body":{...},"extra":{...}}). dataType may be a number or a numeric
     * string. json is read from extra.json, or from extra.aps.json; a json given as a string is parsed
     * too, its "instrument" standing for inst. Returns null for an empty payload.
     */
    public static NotificationMessage fromGetuiMessage(String payload) {
        // A null or empty payload gives null, and processNotification drops a null message.
        if (TextUtils.isEmpty(payload)) {
            return null;
        }
        // The payload must be a JSON object; otherwise getAsJsonObject throws
        // IllegalStateException, and nothing in this method catches it.
        JsonObject root = new JsonParser().parse(payload).getAsJsonObject();
        // A missing extra, or one that is not an object, becomes an empty object, so the message
        // can still be built from body alone.
        JsonObject extra = root.has("extra") && root.get("extra").isJsonObject() ? root.getAsJsonObject("extra") : new JsonObject();
        // These keys are removed before binding. json may arrive as a string, and removing type
        // means that only dataType can set the enum field.
        JsonElement json = extra.remove("json");
        JsonElement aps = extra.remove("aps");
        JsonElement dataType = extra.remove("dataType");
        extra.remove("type");
        // Gson fills the remaining extra fields whose names match and ignores any unknown names.
        NotificationMessage message = GSON.fromJson(extra, NotificationMessage.class);
        if (dataType != null && dataType.isJsonPrimitive()) {
            // getAsInt accepts both 5 and "5"; a string that is not a number throws
            // NumberFormatException.
            message.type = NotificationType.fromInt(dataType.getAsInt());
        }
        // extra.json takes priority, and aps.json is used only when extra.json is absent or JSON
        // null.
        if ((json == null || json.isJsonNull()) && aps != null && aps.isJsonObject()) {
            json = aps.getAsJsonObject().get("json");
        }
        if (json != null && json.isJsonPrimitive()) {
            // A string value holds JSON text, for example "{\"inst\":\"X\"}", and is parsed into
            // its object here.
            json = new JsonParser().parse(json.getAsString());
        }
        if (json != null && json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            // An existing inst wins, so {"instrument":"A"} gives inst A, but
            // {"inst":"B","instrument":"A"} keeps B.
            if (!jsonObject.has("inst") && jsonObject.has("instrument")) {
                jsonObject.add("inst", jsonObject.get("instrument"));
            }
            message.json = GSON.fromJson(jsonObject, GetuiMessage.ApsBean.JsonBean.class);
        }
        if (root.has("body") && root.get("body").isJsonObject()) {
            // body is bound to a whole NotificationMessage only to reuse the field names title,
            // text, ticker, sound and the three flags.
            NotificationMessage body = GSON.fromJson(root.get("body"), NotificationMessage.class);
            // An empty body title or text keeps the value already taken from extra.
            if (!TextUtils.isEmpty(body.title)) message.title = body.title;
            if (!TextUtils.isEmpty(body.text)) message.text = body.text;
            // ticker falls back to the final text, so a body of {"text":"Hi"} with no ticker gives
            // the ticker Hi.
            message.ticker = TextUtils.isEmpty(body.ticker) ? message.text : body.ticker;
            // These are copied without any check, so a flag that body omits ends up at its default
            // of true.
            message.play_sound = body.play_sound;
            message.play_vibrate = body.play_vibrate;
            message.play_lights = body.play_lights;
            // sound is replaced even when body has none, and in that case getSound returns null.
            message.sound = body.sound;
        }
        // A createTime that is missing (0) is replaced by the time of receipt.
        if (message.createTime == 0) {
            message.createTime = System.currentTimeMillis();
        }
        return message;
    }

    public int getNotificationId() {
        // Uses the hash of pushId when it is present; otherwise createTime cast to int keeps only
        // its low 32 bits, so 4294967297L gives 1.
        return TextUtils.isEmpty(pushId) ? (int) createTime : pushId.hashCode();
    }

    /**
     * The system sound is used only when no own sound is named.
     */
    public int getDefaults() {
        // Example: play_sound and play_lights true, play_vibrate false and no sound name gives
        // DEFAULT_SOUND | DEFAULT_LIGHTS.
        int defaults = 0;
        if (play_sound && TextUtils.isEmpty(sound)) defaults |= Notification.DEFAULT_SOUND;
        if (play_vibrate) defaults |= Notification.DEFAULT_VIBRATE;
        if (play_lights) defaults |= Notification.DEFAULT_LIGHTS;
        return defaults;
    }

    public boolean getAutoCancel() {
        // Fixed at true for every message, since no field controls it.
        return true;
    }

    public Uri getSound() {
        // Empty gives null, which matches getDefaults adding DEFAULT_SOUND in exactly that case.
        return TextUtils.isEmpty(sound) ? null : Uri.parse(sound);
    }

    protected NotificationMessage(Parcel in) {
        // Each read must match writeToParcel in position and type, so a new field has to be added
        // at the same place in both methods.
        int typeValue = in.readInt();
        // -1 marks a null type, written by writeToParcel.
        type = typeValue < 0 ? null : NotificationType.fromInt(typeValue);
        createTime = in.readLong();
        pushId = in.readString();
        title = in.readString();
        text = in.readString();
        ticker = in.readString();
        // Booleans are carried as bytes, with 1 for true.
        play_sound = in.readByte() != 0;
        play_vibrate = in.readByte() != 0;
        play_lights = in.readByte() != 0;
        sound = in.readString();
        url = in.readString();
        smallRoutineId = in.readString();
        smallRoutineUrl = in.readString();
        messageType = in.readInt();
        roomNo = in.readString();
        postContentId = in.readString();
        item = in.readString();
        contentId = in.readLong();
        detailId = in.readLong();
        suit = in.readInt();
        tryRead = in.readInt();
        shareUrl = in.readString();
        shareTitle = in.readString();
        shareImg = in.readString();
        desc = in.readString();
        // JsonBean is not Parcelable, so it is carried as JSON text and rebuilt here; a null
        // string gives back a null json.
        String jsonString = in.readString();
        json = jsonString == null ? null : GSON.fromJson(jsonString, GetuiMessage.ApsBean.JsonBean.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type is stored by getValue, so NotificationType.fromInt has to map that value back to
        // the same constant.
        dest.writeInt(type == null ? -1 : type.getValue());
        dest.writeLong(createTime);
        dest.writeString(pushId);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(ticker);
        dest.writeByte((byte) (play_sound ? 1 : 0));
        dest.writeByte((byte) (play_vibrate ? 1 : 0));
        dest.writeByte((byte) (play_lights ? 1 : 0));
        dest.writeString(sound);
        dest.writeString(url);
        dest.writeString(smallRoutineId);
        dest.writeString(smallRoutineUrl);
        dest.writeInt(messageType);
        dest.writeString(roomNo);
        dest.writeString(postContentId);
        dest.writeString(item);
        dest.writeLong(contentId);
        dest.writeLong(detailId);
        dest.writeInt(suit);
        dest.writeInt(tryRead);
        dest.writeString(shareUrl);
        dest.writeString(shareTitle);
        dest.writeString(shareImg);
        dest.writeString(desc);
        dest.writeString(json == null ? null : GSON.toJson(json));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Parcelable requires this field so that Android can rebuild messages from a Parcel.
     */
    public static final Creator<NotificationMessage> CREATOR = new Creator<NotificationMessage>() {
        @Override
        public NotificationMessage createFromParcel(Parcel in) {
            return new NotificationMessage(in);
        }

        @Override
        public NotificationMessage[] newArray(int size) {
            return new NotificationMessage[size];
        }
    };
}
