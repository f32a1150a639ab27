/*
 * Holds a product record of id, numeric type and subType, name, price, salePrice, date and a list
 * of strings, with value equality and hash over all eight fields.
 */
package app.model;

import androidx.appcompat.widget.i_2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class Product2 {
	public String id;
	public long type;
	public long subType;
	public String name;
	public long price;
	public long salePrice;
	public Date mdate;
	public List<String> data;

	/**
	 * Every object argument is null-checked. The numeric fields accept any long: nothing ties
	 * salePrice to price, and type and subType have no range check.
	 */
	public Product2(String id, long type, long subType, String name, long price, long salePrice, Date mdate, List<String> data) {
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(mdate, "mdate");
		Intrinsics.checkNotNullParameter(data, "data");
		this.id = id;
		this.type = type;
		this.subType = subType;
		this.name = name;
		this.price = price;
		this.salePrice = salePrice;
		this.mdate = mdate;
		this.data = data;
	}

	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof Product2)) return false;
		Product2 o = (Product2) other;
		if (!Intrinsics.areEqual(id, o.id)) return false;
		if (type != o.type) return false;
		if (subType != o.subType) return false;
		if (!Intrinsics.areEqual(name, o.name)) return false;
		if (price != o.price) return false;
		if (salePrice != o.salePrice) return false;
		if (!Intrinsics.areEqual(mdate, o.mdate)) return false;
		// data compares through List equality element by element, so order matters.
		if (!Intrinsics.areEqual(data, o.data)) return false;
		return true;
	}

	public final int hashCode() {
		int result = id.hashCode() * 31;
		result = i_2.c(type, result, 31);
		result = i_2.c(subType, result, 31);
		result = i_2.d(name, result, 31);
		result = i_2.c(price, result, 31);
		result = i_2.c(salePrice, result, 31);
		result = (mdate.hashCode() + result) * 31;
		return data.hashCode() + result;
	}

	/**
	 * The label reads "Product(" rather than the class name, so logs show that prefix.
	 */
	public final String toString() {
		return "Product(id=" + id + ", type=" + type + ", subType=" + subType + ", name=" + name + ", price=" + price + ", salePrice=" + salePrice + ", mdate=" + mdate + ", data=" + data + ')';
	}
}
