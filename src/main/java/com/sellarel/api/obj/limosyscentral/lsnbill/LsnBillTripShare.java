/*
 * Describes one trip share between an issuing affiliate and a receiving affiliate, with a share
 * id, a share type id, an exposure delay in seconds and two optional fields. Instances come from
 * builder(), whose setters all fill one shared object, and build() requires the first five fields
 * to be set before returning it. Both affiliates are LsnBillAffiliate references stored as given,
 * not copies.
 */
package com.sellarel.api.obj.limosyscentral.lsnbill;

import java.util.Objects;

public class LsnBillTripShare {

	public static Builder builder() {
		return new Builder(new LsnBillTripShare());
	}

	private Integer shareId;
	private Integer shareTypeId;
	private LsnBillAffiliate issuer;
	private LsnBillAffiliate affiliate;
	private Integer exposeDelaySeconds;
	private String accountDisplayId;
	private Integer grantId;

	public Integer getShareId() {
		return shareId;
	}

	public void setShareId(Integer shareId) {
		this.shareId = shareId;
	}

	public Integer getShareTypeId() {
		return shareTypeId;
	}

	public void setShareTypeId(Integer shareTypeId) {
		this.shareTypeId = shareTypeId;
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

	public Integer getExposeDelaySeconds() {
		return exposeDelaySeconds;
	}

	public void setExposeDelaySeconds(Integer exposeDelaySeconds) {
		this.exposeDelaySeconds = exposeDelaySeconds;
	}

	public String getAccountDisplayId() {
		return accountDisplayId;
	}

	public void setAccountDisplayId(String accountDisplayId) {
		this.accountDisplayId = accountDisplayId;
	}

	public Integer getGrantId() {
		return grantId;
	}

	public void setGrantId(Integer grantId) {
		this.grantId = grantId;
	}

	public static class Builder {

		private LsnBillTripShare share;

		private Builder(LsnBillTripShare share) {
			this.share = share;
		}

		public Builder setShareId(Integer shareId) {
			share.setShareId(shareId);
			return this;
		}

		/**
		 * Stores only the numeric id of the share type, read through getId(). Passing null fails
		 * here with a NullPointerException rather than at build().
		 */
		public Builder setShareType(LsnBillTripShareType shareType) {
			share.setShareTypeId(shareType.getId());
			return this;
		}

		public Builder setIssuer(LsnBillAffiliate issuer) {
			share.setIssuer(issuer);
			return this;
		}

		public Builder setAffiliate(LsnBillAffiliate affiliate) {
			share.setAffiliate(affiliate);
			return this;
		}

		public Builder setExposeDelaySeconds(Integer exposeDelaySeconds) {
			share.setExposeDelaySeconds(exposeDelaySeconds);
			return this;
		}

		public Builder setAccountDisplayId(String accountDisplayId) {
			share.setAccountDisplayId(accountDisplayId);
			return this;
		}

		public Builder setGrantId(Integer grantId) {
			share.setGrantId(grantId);
			return this;
		}

		/**
		 * Throws NullPointerException on the first missing required value, checked in the order
		 * shareId, shareTypeId, issuer, affiliate, exposeDelaySeconds, while accountDisplayId and
		 * grantId may stay null. The checks run on the shared instance, so a builder whose build()
		 * failed can be filled further and built again.
		 */
		public LsnBillTripShare build() {
			Objects.requireNonNull(share.getShareId());
			Objects.requireNonNull(share.getShareTypeId());
			Objects.requireNonNull(share.getIssuer());
			Objects.requireNonNull(share.getAffiliate());
			Objects.requireNonNull(share.getExposeDelaySeconds());
			return share;
		}
	}
}
