package cn.evravex.app.bean;

/**
 * Envelope of every API reply: {"code":200,"msg":"...","data":...}. 200 means success for most
 * requests.
 */
public class BaseModel {

    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }
}
