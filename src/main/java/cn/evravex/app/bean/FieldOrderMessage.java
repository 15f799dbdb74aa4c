/*
 * Model whose data object is created up front and carries only an orderId string.
 */
package cn.evravex.app.bean;

public class FieldOrderMessage extends BaseModel {
    public  DataResult data = new DataResult();
    public class DataResult{
        public String orderId;
    }
}
