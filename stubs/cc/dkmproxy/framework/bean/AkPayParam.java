package cc.dkmproxy.framework.bean;

/*
 * Stand-in for the host framework: the game's pay request.
 */
public class AkPayParam {

	private String orderID = "";
	private float price;
	private String productName;

	public AkPayParam(float price, String productName) {
		this.price = price;
		this.productName = productName;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public float getPrice() {
		return price;
	}

	public String getProductName() {
		return productName;
	}

	@Override
	public String toString() {
		return "AkPayParam{orderID=" + orderID + ", price=" + price + ", productName=" + productName + "}";
	}
}
