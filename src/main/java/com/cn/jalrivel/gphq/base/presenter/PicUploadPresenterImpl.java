/*
 * Uploads one local image to the server as a multipart form POST. upLoadPic starts a background
 * thread that builds the request with getRequest and getRequestBody, runs it on the shared OkHttp
 * client, and parses the reply as a BaseResult of PicUploadResult with the shared Gson. The
 * IPicUpload listener gets the parsed result together with the original path and source type, or
 * an error text.
 */
package com.cn.jalrivel.gphq.base.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.pojo.PicUploadResult;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.google.gson.reflect.TypeToken;
import com.jph.takephoto.model.TImage;
import com.lidroid.xutils.util.MimeTypeUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PicUploadPresenterImpl extends BasePresenterImpl implements IPicUploadPresenter {

    // 图片上传
    IPicUpload iPicUpload;

    public PicUploadPresenterImpl(Context context,
                                  IPicUpload iPicUpload) {
        super(context);
        this.iPicUpload = iPicUpload;
    }

    @Override
    public void upLoadPic(final int fileModule, final String originalFile, final TImage.FromType type) {
        // One new thread per upload; the listener is called on that thread, not the UI thread.
        new Thread() {
            public void run() {
                BaseResult<PicUploadResult> baseResult = new BaseResult<>();
                String url = "http://203.0.113.10:8080/danceWithCow/is/fileUpload/imageUpload";

                try {


                    // execute() blocks this worker thread until the response arrives; the body is
                    // read fully as a string before parsing.
                    Response response = OkHttpUtil.getInstance().getClient().newCall(getRequest(url,originalFile,fileModule)).execute();
                    String json = response.body().string();
                    baseResult = gson.fromJson(json, new TypeToken<BaseResult<PicUploadResult>>() {
                    }.getType());

                    // 判断接口返回的消息
                    if (baseResult.getReturnCode() == 1) {// 返回1说明成功
                        // A null content is replaced by an empty PicUploadResult, so uploadSus
                        // never receives null; originalFile and type are passed back so the caller
                        // can tell which upload finished.
                        if (baseResult.getContent() == null) {// 如果返回的信息为null
                            iPicUpload.uploadSus(new PicUploadResult(), originalFile, type);// 上传成功
                        } else {
                            iPicUpload.uploadSus(baseResult.getContent(), originalFile, type);// 上传成功
                        }

                    } else {// 返回0 说明失败
                        // On a non-1 return code the server's content is used as the error text
                        // only when isException is 1.
                        if (baseResult.getIsException() == 1) {// isException返回1
                            // 错误信息在content中
                            iPicUpload.uploadFail(baseResult.getContent().toString());// 上传失败
                        } else {
                            iPicUpload.uploadFail("上传失败");// 上传失败
                        }
                    }

                } catch (Exception e) {
                    // Any exception from building the request, the network call, parsing or
                    // reading the result is reported as the generic upload failure.
                    e.printStackTrace();


                    iPicUpload.uploadFail("上传失败");// 上传失败

                }
            }

            ;
        }.start();

    }

    /**
     * Builds three form parts: the file itself under "originalFile", its bare name under
     * "fileName", and the module number as text under "fileModule".
     */
    private static RequestBody getRequestBody(String fileName, int fileModule) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);//表单类型
        // For fileName "/sdcard/a.jpg" and fileModule 3, file.getName() gives "a.jpg" and the
        // module part is sent as "3".
        File file = new File(fileName);

        //获取文件类型
        String fileType = MimeTypeUtils.getMimeType(file.getName());
        builder.addFormDataPart("originalFile",
                file.getName(),
                RequestBody.create(MediaType.parse(fileType), file));

        builder.addFormDataPart("fileName", file.getName());
        builder.addFormDataPart("fileModule", String.valueOf(fileModule));
        return builder.build();
    }

    private static Request getRequest(String url, String fileName, int fileModule) {
        Request.Builder builder = new Request.Builder();
        return builder.url(url).post(getRequestBody(fileName, fileModule)).build();
    }


    // 图片上传接口
    public interface IPicUpload {
        /**
         * Receives the parsed result plus the same path and source type given to upLoadPic.
         */
        void uploadSus(PicUploadResult picUploadResult ,String originalFile,TImage.FromType type);// 上传成功

        void uploadFail(String error);// 上传失败
    }



}
