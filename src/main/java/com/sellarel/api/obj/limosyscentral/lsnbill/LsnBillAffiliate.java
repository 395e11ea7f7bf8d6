/*
 * Holds one affiliate's identity as plain mutable fields: a Long id, two string codes and a name.
 * The fields are filled either through the setters or through the nested builder. The builder
 * writes into the single instance created by builder(), and build() returns that instance without
 * checks, so any field may still be null.
 */
package com.sellarel.api.obj.limosyscentral.lsnbill;

public class LsnBillAffiliate {
	private Long lsnId;
	private String sysComp;
	private String compId;
	private String name;

	public static Builder builder() {
		return new Builder(new LsnBillAffiliate());
	}

	public Long getLsnId() {
		return lsnId;
	}

	public void setLsnId(Long lsnId) {
		this.lsnId = lsnId;
	}

	public String getSysComp() {
		return sysComp;
	}

	public void setSysComp(String sysComp) {
		this.sysComp = sysComp;
	}

	public String getCompId() {
		return compId;
	}

	public void setCompId(String compId) {
		this.compId = compId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public static class Builder {
		private LsnBillAffiliate aff;

		private Builder(LsnBillAffiliate aff) {
			this.aff = aff;
		}

		public Builder setLsnId(Long lsnId) {
			aff.setLsnId(lsnId);
			return this;
		}

		public Builder setSysComp(String sysComp) {
			aff.setSysComp(sysComp);
			return this;
		}

		public Builder setCompId(String compId) {
			aff.setCompId(compId);
			return this;
		}

		public Builder setName(String name) {
			aff.setName(name);
			return this;
		}

		/**
		 * Returns the same object on each call, so setter calls made after build() also change
		 * objects already handed out.
		 */
		public LsnBillAffiliate build() {
			return aff;
		}
	}
}
