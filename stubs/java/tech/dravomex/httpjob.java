// Stand-in for the HttpJob class of B4X's OkHttpUtils2 (absent, served by no registry): one HTTP
// request, run through httputils2service; JobDone(job) goes to the target when it ends.
package tech.dravomex;

import android.content.Intent;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public String _jobname = "";
    public boolean _success = false;
    public String _username = "";
    public String _password = "";
    public String _errormessage = "";
    public Object _target = null;
    public int _taskid = 0;
    public OkHttpClientWrapper.OkHttpRequest _req = null;
    public OkHttpClientWrapper.OkHttpResponse _response = null;
    public File.OutputStreamWrapper _out = null;

    public static class _multipartfiledata {
        public boolean IsInitialized;
        public String Dir;
        public String FileName;
        public String KeyName;
        public String ContentType;

        public void Initialize() {
            IsInitialized = true;
            Dir = "";
            FileName = "";
            KeyName = "";
            ContentType = "";
        }
    }

    public String _initialize(BA _ba, String _name, Object _targetmodule) throws Exception {
        ba = new BA(_ba, this, null, "tech.dravomex.httpjob");
        ba.loadHtSubs(this.getClass());
        _jobname = _name;
        _target = _targetmodule;
        _req = new OkHttpClientWrapper.OkHttpRequest();
        _response = new OkHttpClientWrapper.OkHttpResponse();
        _out = new File.OutputStreamWrapper();
        return "";
    }

    public String _download(String _link) throws Exception {
        _req.InitializeGet(_link);
        _submit();
        return "";
    }

    public String _poststring(String _link, String _text) throws Exception {
        return _postbytes(_link, _text.getBytes("UTF8"));
    }

    public String _postbytes(String _link, byte[] _data) throws Exception {
        _req.InitializePost2(_link, _data);
        _submit();
        return "";
    }

    /** A multipart/form-data POST of the name-value pairs and of the files (_multipartfiledata). */
    public String _postmultipart(String _link, Map _namevalues, List _files) throws Exception {
        MultipartBody.Builder _mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A null or uninitialized NameValues map fails here, unlike OkHttpUtils2, which then skips
        // the name-value parts; the same holds for Files below.
        for (int _i = 0; _i < _namevalues.getSize(); _i++)
            _mb.addFormDataPart(BA.ObjectToString(_namevalues.GetKeyAt(_i)), BA.ObjectToString(_namevalues.GetValueAt(_i)));
        for (int _i = 0; _i < _files.getSize(); _i++) {
            _multipartfiledata _fd = (_multipartfiledata) _files.Get(_i);
            byte[] _b = java.nio.file.Files.readAllBytes(new java.io.File(_fd.Dir, _fd.FileName).toPath());
            _mb.addFormDataPart(_fd.KeyName, _fd.FileName, RequestBody.create(_b, MediaType.get(_fd.ContentType)));
        }
        MultipartBody _body = _mb.build();
        okio.Buffer _buffer = new okio.Buffer();
        _body.writeTo(_buffer);
        _req.InitializePost2(_link, _buffer.readByteArray());
        _req.SetContentType(_body.contentType().toString());
        _submit();
        return "";
    }

    /** Submitted from the main looper, so the caller can still set the request's timeout. */
    private void _submit() {
        BA.handler().post(() -> {
            try {
                if (httputils2service.processBA == null)
                    new httputils2service().onReceive(BA.applicationContext, new Intent());
                httputils2service._submitjob(this);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    public OkHttpClientWrapper.OkHttpRequest _getrequest() throws Exception {
        return _req;
    }

    public String _complete(int _id) throws Exception {
        _taskid = _id;
        Common.CallSubDelayed2(ba, _target, "JobDone", this);
        return "";
    }

    public String _getstring() throws Exception {
        return Common.File.ReadString(httputils2service._tempfolder, BA.NumberToString(_taskid));
    }

    public File.InputStreamWrapper _getinputstream() throws Exception {
        return Common.File.OpenInput(httputils2service._tempfolder, BA.NumberToString(_taskid));
    }

    public String _release() throws Exception {
        Common.File.Delete(httputils2service._tempfolder, BA.NumberToString(_taskid));
        return "";
    }

    @Override
    public Object callSub(String method, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
