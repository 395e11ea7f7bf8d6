package com.sellarel.api.obj.limosyscentral.lsnbill;

/**
 * A kind of trip share, known by its id.
 */
public class LsnBillTripShareType {
	/**
	 * Set once in the constructor; being boxed, it may be null.
	 */
	private final Integer id;

	public LsnBillTripShareType(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}
}
