/*
 * Simulates incoming push notifications for manual testing. A chain of two dialogs picks a
 * notification type and a delay, and testPush then builds a fake message for that type. After the
 * delay, it hands the message to the NotificationProcessor singleton. The dialogs share the static
 * pushTypes and times arrays, and they turn a clicked row's index straight into an array entry.
 * buildTestMessage starts from a JSON template and edits it per type, or swaps it for a whole
 * separate template.
 */
package com.dx168.efsmobile.getui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;

import com.nortevio.data.GetuiMessage;
import com.nortevio.notification.NotificationMessage;
import com.nortevio.notification.NotificationProcessor;
import com.nortevio.notification.NotificationType;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Arrays;

@NBSInstrumented
public class PushTestUtil {
    /**
     * Order matters here. The first dialog lists these types in this order and uses the clicked
     * index to look back into this array, so labels and types stay aligned only while both come
     * from it.
     */
    final static NotificationType[] pushTypes = new NotificationType[]{
            NotificationType.NEWS_MOVE,
            NotificationType.QUOTEWARNING,
            NotificationType.COURSE_UPDATE,
            NotificationType.DO_HOMEWORK,
            NotificationType.QUESTION_ANSWERED,
            NotificationType.LIVE_START,
            NotificationType.SING_IN,
            NotificationType.USER_PERMISSION,
            NotificationType.TOPIC_PK
    };
    /**
     * Positions 0, 1 and 2 match the 0, 3000 and 5000 ms cases in showTimeSeleceDialog, so any new
     * label needs a matching case there.
     */
    final static String[] times = new String[]{"立即","3秒","5秒"};

    public static void showPushSelectDialog(final Context context){
        // Maps each type to its description in the same order, then copies the lazy transformed
        // view into a fixed array, the form setItems takes.
        String[] pushTypesArray = Lists.transform(Arrays.asList(pushTypes), NotificationType::getDesc).toArray(new String[pushTypes.length]);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("推送类型：");
        // which is the clicked row's index, so row 1 picks QUOTEWARNING.
        builder.setItems(pushTypesArray, (dialog, which) -> {
            showTimeSeleceDialog(context, pushTypes[which]);
        });
        builder.show();
    }

    /**
     * The click lambda captures pushType, so the type chosen in the first dialog is carried into
     * the delayed post.
     */
    private static void showTimeSeleceDialog(final Context context, NotificationType pushType){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("触发时间：");
        builder.setItems(times, (dialog, which) -> {
            // The delay is passed as-is to postDelayed; an unexpected index falls through as 0,
            // an immediate post.
            int delayMillis = 0;
            switch (which){
                case 0:
                    delayMillis = 0;
                    break;
                case 1:
                    delayMillis = 3000;
                    break;
                case 2:
                    delayMillis = 5000;
                    break;
            }

            testPush(context, pushType, delayMillis);
        });
        builder.show();
    }

    private static void testPush(Context context, NotificationType pushType, int delayMillis){
        // A Handler built with no argument binds to the calling thread's Looper. Since this runs
        // from a dialog click, the task runs on that UI thread. The message is built only when the
        // delay expires, so createTime reflects firing time, not selection time.
        new Handler().postDelayed(() -> {
            // Parses the generated JSON back into a NotificationMessage and passes it to the
            // processor singleton.
            NotificationProcessor.getInstance()
                    .processNotification(
                            NotificationMessage.fromGetuiMessage(buildTestMessage(pushType))
                    );
        }, delayMillis);
    }

    /**
     * Packs the test message into a Bundle under action, taskid, messageid and payload keys. The
     * payload is the JSON string encoded with the platform default charset.
     */
    private static Bundle buildBundle(NotificationType pushType){
        Bundle bundle = new Bundle();
        bundle.putInt("action", 10001);
        bundle.putString("taskid", "fake");
        bundle.putString("messageid", "fake");
        bundle.putByteArray("payload", buildTestMessage(pushType).getBytes());
        return bundle;
    }

    private static String buildTestMessage(NotificationType type){

        // This template is the base. Every case except QUOTEWARNING and TOPIC_PK edits this object
        // in place.
        GetuiMessage getuiMessage = new Gson()
                .fromJson(
                        "{\"body\":{\"after_open\":\"go_app\",\"play_sound\":\"true\",\"text\":\"双焦突破压力暴力拉升，多头收割时机?先来看看主力机构观点！\\u003e\\u003e\\u003e\",\"ticker\":\"双焦突破压力暴力拉升，多头收割时机?先来看看主力机构观点！\\u003e\\u003e\\u003e\",\"title\":\"汇智财经\"},\"display_type\":\"notification\",\"extra\":{\"appIds\":[\"com.jxyr.qhmobile\"],\"content\":\"双焦突破压力暴力拉升，多头收割时机?先来看看主力机构观点！\\u003e\\u003e\\u003e\",\"contentId\":516382,\"dataType\":11,\"desc\":\"\",\"detailId\":516382,\"img\":\"https://upload.example/upload/2018/12/13/15446800075120.jpg\",\"roomNos\":[],\"serverIds\":[100],\"shareUrl\":\"https://share.example/jsapp/app/futures_app_articles/index.html?env=production\\u0026agent=yg\\u0026tradeAccount=\\u0026id=516374\\u0026os=android\\u0026share=true\",\"title\":\"双焦突破压力暴力拉升，多头收割时机?先来看看主力机构观点！\",\"userTypes\":[0,1,3,5]}}",
                        GetuiMessage.class);

        // body aliases getuiMessage.body, so later assignments to body.text change the object that
        // is finally serialized.
        GetuiMessage.Body body = getuiMessage.body;
        body.title = "荔枝";
        // These lines apply only while the template object is kept. A case that reassigns
        // getuiMessage drops them.
        getuiMessage.extra.dataType = type.getValue();
        getuiMessage.extra.createTime = System.currentTimeMillis();
        switch (type){
            case NEWS_MOVE:
                break;
            // Replaces the whole message. The title, dataType and createTime set above are
            // discarded, and the new JSON's own values are used, including its fixed createTime.
            case QUOTEWARNING:

                getuiMessage = new Gson().fromJson("{\"body\":{\"after_open\":\"go_app\",\"play_sound\":\"true\",\"text\":\"价格跌到 您预设的 2332.00\",\"ticker\":\"价格跌到 您预设的 2332.00\",\"title\":\"上证50(000016) 价格跌到 您预设的 2332.00\"},\"display_type\":\"notification\",\"extra\":{\"aps\":{\"alert\":\"上证50(000016) 价格跌到 您预设的 2332.00\",\"json\":{\"appIds\":[\"com.kh.stock\"],\"content\":\"价格跌到 您预设的 2332.00\",\"inst\":\"000016\",\"instCode\":\"sh000016\",\"instName\":\"上证50\",\"latest\":\"最新价：2331.66    涨跌幅：-0.97%\",\"market\":\"cn\",\"serverIds\":[116],\"triTime\":1547447169},\"sound\":\"default\"},\"createTime\":1547447176411,\"dataType\":25}}", GetuiMessage.class);
                break;
            case COURSE_UPDATE:
                body.text = "您参加的课程已更新~【10.为什么要做资产配置】";
                // Overrides the template's contentId and detailId, which are both 516382, with 0
                // and 5.
                getuiMessage.extra.contentId = 0;
                getuiMessage.extra.detailId = 5;
                break;
            case DO_HOMEWORK:
                body.text = "您今日还有作业未完成，及时完成作业得牛币~点击立刻完成";
                break;
            case QUESTION_ANSWERED:
                body.text = "您的提问已被zhangsan老师回答，点击查看";
                // QUESTION_ANSWERED and LIVE_START both set this same roomNo on the template.
                getuiMessage.extra.roomNo = "QHR10000046";
                break;
            case LIVE_START:
                body.text = "您预约的陈一鸣小号老师今日直播已开始,点击观看直播";
                getuiMessage.extra.roomNo = "QHR10000046";
                break;
            case SING_IN:
                body.text = "卡是什么，为什么每天都要打~今日份牛币已到账，点我签收";
                break;
            case USER_PERMISSION:
                body.text = "您已开通3项VIP尊享特权，快来点击使用吧";
                break;
            case TOPIC_PK:
                // Like QUOTEWARNING, this replaces the message outright, so the edits made before
                // the switch do not apply. Here dataType arrives as a JSON string, not a number.
                getuiMessage = new Gson().fromJson("{\n" +
                        "    \"body\": {\n" +
                        "        \"after_open\": \"go_app\",\n" +
                        "        \"play_sound\": \"true\",\n" +
                        "        \"text\": \"李四评论了话题‘蓝筹股持续下跌，能抄底吗？’,看看怎么说的吧>\",\n" +
                        "        \"ticker\": \"李四评论了话题‘蓝筹股持续下跌，能抄底吗？’,看看怎么说的吧>\",\n" +
                        "        \"title\": \"话题PK提醒\"\n" +
                        "    },\n" +
                        "    \"display_type\": \"notification\",\n" +
                        "    \"extra\": {\n" +
                        "        \"pushTitle\": \"话题PK提醒\",\n" +
                        "        \"createTime\": 1604555357399,\n" +
                        "        \"dataType\": \"61\",\n" +
                        "        \"json\": {\n" +
                        "            \"topicPkId\": 220\n" +
                        "        },\n" +
                        "        \"title\": \"话题PK提醒\",\n" +
                        "        \"content\": \"李四评论了话题‘蓝筹股持续下跌，能抄底吗？’,看看怎么说的吧>\"\n" +
                        "    }\n" +
                        "}", GetuiMessage.class);
                break;
            default:
                break;
        }
        // Serializes whatever getuiMessage refers to at this point: the edited template or one of
        // the two replacements.
        return  new Gson().toJson(getuiMessage);

    }
}
