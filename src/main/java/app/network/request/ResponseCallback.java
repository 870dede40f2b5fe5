package app.network.request;

import app.network.HttpClientManager;
import app.network.response.Result;

import com.jaltador.microscopetwo.bean.M2VideoAllBean;
import com.jaltador.microscopetwo.bean.M2VideoBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import okhttp3.Callback;
import okhttp3.Response;

import net.rentarex.BaseRequest;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Completion handler for one HttpCall. The listener is cast to both AbstractCallback and
 * BaseRequest.Wrapper, so it must be both.
 */
public class ResponseCallback implements Callback {
    public final HttpCall call;
    public final Listener callback;

    public ResponseCallback(HttpCall call, Listener listener) {
        this.call = call;
        this.callback = listener;
    }

    @Override
    public void onResponse(okhttp3.Call okCall, final Response response) {
        final Result result;
        try {
            result = HttpCall.parseResponse(this.call, response);
        } catch (Throwable error) {
            HttpClientManager.ClientHolder.INSTANCE.logger.warn(call.request.getLogTag(), "%s parse fail = %s"
                    , call.request.getUrl(), error.toString());

            // A failing cast or dispatch, including one on a null callback, is caught and printed,
            // so the parse-failure path never throws.
            try {
                ((AbstractCallback) this.callback).dispatchError(error.getMessage());
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
            // Returning here is required because result is unassigned when parsing fails.
            return;
        }
        HttpClientManager manager = HttpClientManager.ClientHolder.INSTANCE;
        manager.logger.info(call.request.getLogTag(), "%s request success data = %s"
                , call.request.getUrl(), result.data);

        // A null callback skips delivery, but the success is still logged.
        if (this.callback != null) {
            AbstractCallback listener = (AbstractCallback) this.callback;
            String data = (String) result.data;
            // The raw string is delivered unconverted only when the reply is not XML and the type
            // class is String.
            Object value = data;
            BaseRequest.Wrapper wrapper = (BaseRequest.Wrapper) listener;
            // An XML reply is printed raw and formatted as JSON, may be rewritten, and is then
            // always converted, even for a String type class.
            if (BaseRequest.isXmlReply(wrapper.owner) && data != null) {
                XmlToJson.Builder jsonSource = new XmlToJson.Builder(data);
                String formatted = null;
                XmlToJson json = jsonSource.build();
                String text = json.toString();
                System.out.println("正常json数据:\n" + text);
                // When the XML gave no JSON, formatted stays null and the printed line ends with the
                // text "null".
                if (json.toJson() != null) {
                    formatted = json.toFormattedString();
                }
                System.out.println("格式化json数据:\n" + formatted);
                // This matches ALLFile followed directly by an object; the rebuilt JSON follows
                // the M2VideoBean layout.
                if (text.contains("ALLFile\":{")) {
                    // a single file object is wrapped into a list
                    M2VideoAllBean allBean = new Gson().fromJson(text, M2VideoAllBean.class);
                    M2VideoBean videoBean = new M2VideoBean();
                    videoBean.setList(new M2VideoBean.LIST());
                    videoBean.getList().setALLFile(new ArrayList<>());
                    System.out.println("正常json数据bbbb:\n" + videoBean);
                    videoBean.getList().getALLFile().add(allBean.getLIST().getALLFile());
                    text = new Gson().toJson(videoBean);
                } else if (text.contains("LIST") && !text.contains("ALLFile")) {
                    // a list without files gets a placeholder entry
                    M2VideoBean videoBean = new M2VideoBean();
                    videoBean.setList(new M2VideoBean.LIST());
                    ArrayList<M2VideoBean.LIST.ALLFile> list = new ArrayList<>();
                    M2VideoBean.LIST.ALLFile file = new M2VideoBean.LIST.ALLFile();
                    M2VideoBean.LIST.ALLFile.FileDTO dto = new M2VideoBean.LIST.ALLFile.FileDTO();
                    dto.setATTR("999");
                    dto.setFPATH("999");
                    dto.setSIZE("9990");
                    dto.setTIME("999");
                    dto.setNAME("999");
                    dto.setTIMECODE("999");
                    file.setFile(dto);
                    list.add(file);
                    videoBean.getList().setALLFile(list);
                    System.out.println("正常json数据bbbb:\n" + videoBean);
                    text = new Gson().toJson(videoBean);
                    System.out.println("正常json数据ccccc:\n" + text);
                }
                // These rewrites happen only for XML replies; the branch below converts data
                // unchanged.
                value = fromJson(text, wrapper.owner.getTypeClass());
            } else if (wrapper.owner.getTypeClass() != String.class) {
                value = fromJson(data, wrapper.owner.getTypeClass());
            }
            // A null conversion result is reported as an error. Success is posted to mainHandler,
            // so onSuccess runs there rather than on this thread.
            if (value != null) {
                manager.mainHandler.post(new SuccessDispatcher(listener, value));
            } else {
                listener.dispatchError("数据解析异常");
            }
        }
    }

    /**
     * The JSON text as an object of the type class, or null when it does not parse as one. A
     * String type class takes the JSON text itself.
     */
    private static Object fromJson(String json, Class<?> typeClass) {
        if (typeClass == String.class) {
            return json;
        }
        try {
            return new Gson().fromJson(json, typeClass);
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    public void onFailure(okhttp3.Call okCall, IOException e) {
        HttpClientManager.ClientHolder.INSTANCE.logger.warn(call.request.getLogTag(), "%s request fail = %s"
                , call.request.getUrl(), e.toString());

        if (this.callback != null) {
            ((AbstractCallback) this.callback).dispatchError(e.getMessage());
        }
    }
}
