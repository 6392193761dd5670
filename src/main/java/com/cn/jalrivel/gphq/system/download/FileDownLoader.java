/*
 * Downloads one URL into a file in a given directory and reports start, throttled progress,
 * success or error to an OnDownLoadListener. downLoad records the target, sets mIsDownloading and
 * calls onStart, then runs downloadFromNet as a ThreadManager task. That task enqueues an OkHttp
 * call, and the body is streamed to disk inside the OkHttp callback, so the later listener calls
 * come from that callback's thread. mIsDownloading is shared by both sides: clearing it cancels
 * the transfer, and each end of the OkHttp callbacks clears it again.
 */
package com.cn.jalrivel.gphq.system.download;

import android.util.Log;

import com.cn.jalrivel.gphq.system.Logger;
import com.cn.jalrivel.gphq.system.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownLoader
{
    private String mUrl;
    private String mDirPath;
    private String mFileName;
    private OnDownLoadListener mListener;
    private boolean mIsDownloading = false;
    private String TAG = "FileDownLoader";
    /**
     * Minimum gap in milliseconds between two onProgress calls, measured from startTime.
     */
    public long mUpdateTime = 2000;
    private int mBufferLen = 2048;
    /**
     * Time of downLoad or of the last progress report, so the first report comes no sooner than
     * mUpdateTime after the start.
     */
    private long startTime;

    public boolean isDownloadIng()
    {
        return mIsDownloading;
    }

    /**
     * Passing false cancels. An unsent request is skipped, an arriving body is not read, or the
     * copy loop breaks at its next chunk; onSuccess is then skipped and a partly written file can
     * remain.
     */
    public void setDownloadIng(boolean isDownLoading)
    {
        mIsDownloading = isDownLoading;
    }

    /**
     * listener must not be null, since onStart is called on it here, on the caller's thread. A
     * second call overwrites the fields that a download still in flight reads.
     */
    public void downLoad(final String url,String dirPath, String fileName, OnDownLoadListener listener)
    {
        mUrl = url;
        mDirPath = dirPath;
        mFileName=fileName;
        mListener=listener;
        File dirFile=new File(mDirPath);
        if(!dirFile.exists()){
            dirFile.mkdirs();
        }
        startTime = System.currentTimeMillis();
        mIsDownloading=true;
        mListener.onStart();
        ThreadManager.getInstance().execute(new ThreadTask() {
            @Override
            public void run() {
                try {
                    downloadFromNet(url);
                }catch (Exception e){
                    // Exceptions thrown before the call is enqueued are only logged; the listener
                    // hears nothing of them.
                    Logger.i(TAG,"e="+e);
                }

            }
        });
    }
    private void downloadFromNet(String url) {
        if (!mIsDownloading)return;
        Request request = new Request.Builder()
                .url(url)
                .build();
        OkHttpClient okHttpClient = com.cn.jalrivel.gphq.base.utils.OkHttpUtil.getInstance().getClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mIsDownloading=false;
                mListener.onError(e);
                Logger.i("TAG","onFailure_e="+e);
            }

            @Override
            public void onResponse(Call call, Response respone) throws IOException {
               // A non-2xx status clears the flag and reports the status through onError.
               if(!respone.isSuccessful()){
                mIsDownloading=false;
                mListener.onError(new IOException("HTTP " + respone.code()));
                   return;
               }
                if (!mIsDownloading)return;

                InputStream is = null;
                byte[] buf = new byte[mBufferLen];
                int len = 0;
                FileOutputStream fos = null;
                final long total = respone.body().contentLength();
                long sum = 0;
                try {
                    is = respone.body().byteStream();

                    // 文件目录
                    File file = new File(mDirPath, mFileName);

                    if (file.exists())
                    {
                        file.delete();
                    }
                    fos = new FileOutputStream(file);

                    while (((len = is.read(buf)) != -1))
                    {
                        if (!mIsDownloading)
                            break;

                        sum += len;

                        if (mIsDownloading) {
                            // Reports only once mUpdateTime has passed, so a fast download may end
                            // with no onProgress at all, and there is never a guaranteed report at
                            // 100.
                            if ((System.currentTimeMillis() - startTime) >= mUpdateTime) {
                                float progress = sum * 1.0f / total * 100;
                                // Rounds to two decimals: 1000 of 3000 bytes gives 33.333, times
                                // 100 is 3333.33, rounded to 3333, divided back gives 33.33.
                                progress = Math.round(progress * 100) / 100f;
                                mListener.onProgress(progress, sum, total);
                                startTime = System.currentTimeMillis();
                            }
                        }

                        fos.write(buf, 0, len);
                    }
                    // An IOException while reading or writing goes to onError instead of onSuccess.
                    if (mIsDownloading){
                        mListener.onSuccess(file);
                    }
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                    mListener.onError(e);
                }
                catch (IOException e)
                {
                    Log.e(TAG, e.toString());
                    mListener.onError(e);
                } finally
                {
                    Utils.closeStream(is);
                    if (fos != null)
                    {
                        fos.flush();
                    }
                    Utils.closeStream(fos);
                    mIsDownloading = false;
                }
            }
        });
    }
    /**
     * Every callback has an empty default, so a caller overrides only the ones it needs.
     */
    public static abstract class OnDownLoadListener
    {
        public void onStart()
        {};
        /**
         * 下载成功
         */
        public void onSuccess(File file)
        {
        }

        /**
         * @param progress 0.00-100.00之间
         */
        public void onProgress(float progress,float currentSize,float totalSize)
        {
        }

        public void onError(Exception e){
            
        }
    }

}
