/*
 * Builds a ServiceConnection that, once bound to the download service, shows a non-cancelable
 * progress dialog and feeds it from the service's progress listener. The dialog closes and the
 * connection unbinds itself in two cases: when the user cancels, which also stops the download, or
 * when progress reaches exactly 1.0 while isBindService is true. Callers must set isBindService to
 * true through setBindService for the completion path to run. It is reset to false there, so the
 * dismiss and unbind on completion happen once.
 */
package com.altevex.xingtan.common.updateversion.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import com.altevex.xingtan.common.service.DownloadService;
import com.altevex.xingtan.view.dialog.CommonProgressDialog;
import com.lcodecore.tkrefreshlayout.utils.LogUtil;

/**
 * 更新版本
 */

public class UpdateVersionCommon {
    private boolean isBindService;

    public void setBindService(boolean bindService){
        this.isBindService = bindService;
    }

    /**
     * 获取ServiceConnection
     *
     * @return ServiceConnection
     */
    public ServiceConnection getServiceConnection(final Context mContext) {
        ServiceConnection serviceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                //服务已经绑上
                //都绑上service之后,再操作service
                final DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
                // The binder is cast to DownloadService.DownloadBinder, so binding any other
                // service with this connection throws ClassCastException.
                final DownloadService downloadService = binder.getService();
                //实例化进度条进度显示对话框
                final CommonProgressDialog progressDialog = new CommonProgressDialog(mContext);
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.setProgress(0);
                progressDialog.show();

                progressDialog.setOnOkAndCancelListener(new CommonProgressDialog.OnOkAndCancelListener() {
                    @Override
                    public void onCancel(View v) {
                        downloadService.stopDownloadManger();

                        dimessDialog(progressDialog,binder);
                    }
                });

                //设置下载进度监听者,获取进度数
                downloadService.setOnProgressListener(new DownloadService.OnProgressListener() {
                    @Override
                    public void onProgress(float fraction) {
                        //外界通过传过来的fraction来决定更新显示进度的控件
                        LogUtil.i("下载进度：" + fraction);
                        if (progressDialog != null) {
                            // The fraction is turned into a percent by truncation: 0.456 gives 45
                            // on the 0 to 100 scale set above.
                            progressDialog.setProgress((int) (fraction * 100));
                        }

                        // This is an exact float comparison, so a last report of 0.999 never
                        // closes the dialog.
                        if (fraction == 1.0f&&isBindService) {
                            isBindService=false;
                            dimessDialog(progressDialog,binder);
                        }
                    }
                });
            }

            /**
             * dimessDialog
             */
            public void dimessDialog(CommonProgressDialog progressDialog,DownloadService.DownloadBinder binder){
                // The dialog is dismissed only if it is still showing. unbindService receives this
                // connection object itself, so the same binding is released from either path.
                if (progressDialog.isShowing()) {
                    //下载完毕后关闭对话框
                    progressDialog.dismiss();
                }
                //下载完成,解绑服务
               mContext. unbindService(this);
            }


            @Override
            public void onServiceDisconnected(ComponentName name) {
                //服务断开
            }
        };

        return serviceConnection;
    }
}
