// Replacement for the app's feedback server (not available): FeedbackApi's text feedback and its image upload
// (multipart), stored per user; replies as FeedBackResult ("0" = success) and UploadResult (0 = success) read them.
package stubserver;

import static stubserver.ApiServer.map;

import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import stubserver.ApiServer.Handler;
import stubserver.ApiServer.Req;

final class PushRoutes {
    private PushRoutes() {}


    static void register(Map<String, Handler> r) {
        // FeedbackApi
        r.put("api/1/customer/feedback", PushRoutes::feedback);
        r.put("api/1/customer/feedback/attachment", PushRoutes::upload);
    }

    /** content is required, checksum must be the MD5 of content + time, an attachment must name an uploaded image. */
    private static Object feedback(Req q) throws Exception {
        String content = q.param("content"), time = q.param("time"), attachment = q.param("attachment");
        if (content == null || content.trim().isEmpty()) return map("errcode", "1", "errmsg", "反馈内容不能为空");
        if (!md5(content + time).equalsIgnoreCase(String.valueOf(q.param("checksum")))) return map("errcode", "2", "errmsg", "校验失败");
        Map<String, String> file = attachment == null ? null : ApiServer.store().feedbackFiles.get(attachment);
        if (attachment != null && file == null) return map("errcode", "3", "errmsg", "附件不存在");
        String user = "1".equals(q.param("user_status")) && q.param("user") != null ? q.param("user") : "guest";
        Map<String, String> f = new LinkedHashMap<>();
        for (String k : new String[]{"content", "phone", "time", "app", "version", "identify"}) f.put(k, q.param(k));
        if (file != null) f.putAll(file);
        ApiServer.store().feedbacks.computeIfAbsent(user, k -> new CopyOnWriteArrayList<>()).add(f);
        return map("errcode", "0", "errmsg", "");
    }

    /** A file part is required, with a positive filesize and a checksum; the image is kept under a new server file name. */
    private static Object upload(Req q) {
        Map<String, ApiServer.Part> parts = q.parts();
        ApiServer.Part file = null;
        for (ApiServer.Part p : parts.values()) if (p.fileName != null) file = p;
        if (file == null || file.value.isEmpty()) return map("errcode", 1, "errmsg", "请上传图片", "filename", "");
        String fileName = file.fileName;
        long size;
        try {
            size = Long.parseLong(parts.containsKey("filesize") ? parts.get("filesize").value.trim() : "");
        } catch (NumberFormatException e) {
            return map("errcode", 2, "errmsg", "文件大小错误", "filename", "");
        }
        if (size <= 0 || parts.get("checksum") == null) return map("errcode", 2, "errmsg", "文件校验失败", "filename", "");
        String name = ApiServer.randomHex(8) + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
        Map<String, String> kept = new LinkedHashMap<>();
        kept.put("attachment", name);
        kept.put("filename", parts.containsKey("filename") ? parts.get("filename").value : null);
        kept.put("filesize", String.valueOf(size));
        kept.put("checksum", parts.get("checksum").value);
        ApiServer.store().feedbackFiles.put(name, kept);
        return map("errcode", 0, "errmsg", "", "filename", name);
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
