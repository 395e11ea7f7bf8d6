/*
 * Records that an issuing affiliate and a receiving affiliate are paired for one share type id,
 * created through builder(), whose setters fill a single instance.
 */
package com.sellarel.api.obj.limosyscentral.lsnbill;

import java.util.Objects;

public class LsnBillTripShareTypeApproval {
	private Integer shareTypeId;
	private LsnBillAffiliate issuer;
	private LsnBillAffiliate affiliate;

	public static Builder builder() {
		return new Builder(new LsnBillTripShareTypeApproval());
	}

	public LsnBillAffiliate getIssuer() {
		return issuer;
	}

	public void setIssuer(LsnBillAffiliate issuer) {
		this.issuer = issuer;
	}

	public LsnBillAffiliate getAffiliate() {
		return affiliate;
	}

	public void setAffiliate(LsnBillAffiliate affiliate) {
		this.affiliate = affiliate;
	}

	public Integer getShareTypeId() {
		return shareTypeId;
	}

	public void setShareTypeId(Integer shareTypeId) {
		this.shareTypeId = shareTypeId;
	}

	public static class Builder {
		private LsnBillTripShareTypeApproval approval;

		private Builder(LsnBillTripShareTypeApproval approval) {
			this.approval = approval;
		}

		public Builder setIssuer(LsnBillAffiliate issuer) {
			approval.setIssuer(issuer);
			return this;
		}

		public Builder setAffiliate(LsnBillAffiliate affiliate) {
			approval.setAffiliate(affiliate);
			return this;
		}

		public Builder setShareTypeId(Integer shareTypeId) {
			approval.setShareTypeId(shareTypeId);
			return this;
		}

		/**
		 * Requires issuer, affiliate and shareTypeId, in that order, and throws
		 * NullPointerException on the first that is null. Unlike the trip share builder, this one
		 * takes the raw id rather than a type object, and it returns the same instance it has been
		 * filling.
		 */
		public LsnBillTripShareTypeApproval build() {
			Objects.requireNonNull(approval.getIssuer());
			Objects.requireNonNull(approval.getAffiliate());
			Objects.requireNonNull(approval.getShareTypeId());
			return approval;
		}
	}
}
