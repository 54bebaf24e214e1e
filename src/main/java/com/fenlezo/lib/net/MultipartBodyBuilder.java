/*
 * Singleton converter that turns RequestParams into a multipart/form-data body in three passes.
 * textParams become image/png file parts, formParams become text fields, and every non-empty
 * getter value of the body object becomes a text field. In multipart mode, each file is first
 * compressed by ImageCompressor into ApiRequest.CACHE_DIR and the part is named from fileNames;
 * fileNames is then replaced with the cache paths. convert synchronizes on the shared instance, so
 * concurrent requests build bodies one at a time, and it also writes the static PathHolder.path.
 */
package com.fenlezo.lib.net;

import android.text.TextUtils;

import com.fenlezo.lib.compress.ImageCompressor;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.PathHolder;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartBodyBuilder implements RequestBodyConverter {

    private static MultipartBodyBuilder INSTANCE = new MultipartBodyBuilder();

    private MultipartBodyBuilder() {
    }

    public static MultipartBodyBuilder getInstance() {
        return INSTANCE;
    }

    @Override
    public RequestBody convert(ApiRequest.RequestParams params) {
        synchronized (this) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MediaType.parse("multipart/form-data"));
            if (params.getTextParams() != null) {
                // newFileNames exists only in multipart mode, so the fileNames swap at the end
                // happens only there, and only if at least one path was recorded.
                HashMap<String, String> newFileNames = null;
                //如果上传的文件名需要更改,则用newFileNames来接收保存数据
                if (params.isMultipart()) {
                    newFileNames = new HashMap<>();
                }
                int i = 0;
                for (Map.Entry<String, String> entry : params.getTextParams().entrySet()) {
                    //判断如果传过来的文本参数不为null
                    if (entry.getValue() != null) {
                        String localImagePath = entry.getValue();
                        String tempPath = entry.getValue();
                        if (params.isMultipart()) {
                            File cacheDir = new File(ApiRequest.CACHE_DIR);
                            if (!cacheDir.exists()) {
                                cacheDir.mkdirs();
                            }
                            // The target path is CACHE_DIR plus the name registered for this key,
                            // so fileNames must be set before convert runs in multipart mode.
                            PathHolder.path = cacheDir.getAbsolutePath() +
                                    "/" + params.getFileNames().get(entry.getKey());
                            localImagePath = PathHolder.path;
                            if (newFileNames != null) {
                                newFileNames.put(entry.getKey(), localImagePath);
                            }

                            // The part's file name comes from the fileNames entry while the bytes
                            // come from the compressed file. For example, a cache path ending in
                            // photo.png is sent as photo.png.
                            String imageName = localImagePath.substring(localImagePath.lastIndexOf("/") + 1);
                            File compressFile = ImageCompressor.create(params.getContext(),
                                    cacheDir.getAbsolutePath()).compress(new File(tempPath));
                            LogUtils.log("localImagePath", compressFile.getPath());
                            multipartBuilder.addFormDataPart(entry.getKey(), imageName,
                                    RequestBody.create(MediaType.parse("image/png"), compressFile));
                        } else {
                            // Uploads the original file under its last path segment. For example,
                            // /sdcard/a/b.jpg is sent as b.jpg with type image/png.
                            String imageName = localImagePath.substring(localImagePath.lastIndexOf("/") + 1);
                            multipartBuilder.addFormDataPart(entry.getKey(), imageName,
                                    RequestBody.create(MediaType.parse("image/png"),
                                            new File(entry.getValue())));
                        }
                        i++;
                    }
                }
                if (newFileNames != null && newFileNames.size() > 0) {
                    params.setFileNames(newFileNames);
                }
            }

            if (params.getFormParams() != null) {
                for (Map.Entry<String, Object> item : params.getFormParams().entrySet()) {
                    multipartBuilder.addFormDataPart(item.getKey(), item.getValue().toString());
                }
            }
            // 当body不为null时,通过getter读取其字段
            Object bean = params.getBody();
            if (bean != null) {
                // getDeclaredFields covers only fields declared by the body's own class, not
                // inherited ones. A field is skipped when its getter is missing or returns null or
                // empty text.
                for (Field field : bean.getClass().getDeclaredFields()) {
                    Object value = getFieldValue(field, bean);
                    if (value != null && !TextUtils.isEmpty(value.toString())) {
                        multipartBuilder.addFormDataPart(field.getName(), value.toString());
                    }
                }
            }
            return multipartBuilder.build();
        }
    }


    /**
     * Builds the getter name by upper-casing the first byte of the field name, so field nickName
     * calls getNickName(). getMethod finds only public methods. Any failure is printed and yields
     * null, which convert treats as having no value.
     */
    private static Object getFieldValue(Field field, Object source) {
        Object result = null;
        try {
            byte[] b = field.getName().getBytes();
            // 将第一个字节转换成大写
            b[0] = (byte) (((char) b[0]) - 'a' + 'A');
            String getter = "get" + new String(b);
            Class<?> cls = source.getClass();
            Method method = cls.getMethod(getter);
            result = method.invoke(source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
