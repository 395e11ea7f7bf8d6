/*
 * Tests the builders of LsnBillAffiliate, LsnBillTripShare and LsnBillTripShareTypeApproval. A
 * filled builder must return an object whose getters echo the values that were set. A builder with
 * any required field left null must make build throw NullPointerException. Two shared affiliates
 * and two helper methods supply fully filled builders, and each refusal case then nulls exactly
 * one field.
 */
package com.sellarel.api.obj.limosyscentral.lsnbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.function.Consumer;

import org.junit.Test;

public class LsnBillBuildersTest {

    /**
     * The issuer sets every field used here. The affiliate sets only a company id, so its name is
     * expected to read null.
     */
    private final LsnBillAffiliate issuer = LsnBillAffiliate.builder().setLsnId(1L).setSysComp("S").setCompId("A").setName("Issuer").build();
    private final LsnBillAffiliate affiliate = LsnBillAffiliate.builder().setCompId("B").build();

    /**
     * Sets all five fields the refusal test treats as required, so nulling one of them isolates
     * that field as the cause.
     */
    private LsnBillTripShare.Builder share() {
        return LsnBillTripShare.builder().setShareId(7).setShareType(new LsnBillTripShareType(3))
                .setIssuer(issuer).setAffiliate(affiliate).setExposeDelaySeconds(0);
    }

    /**
     * Sets the three fields the refusal test nulls one at a time.
     */
    private LsnBillTripShareTypeApproval.Builder approval() {
        return LsnBillTripShareTypeApproval.builder().setIssuer(issuer).setAffiliate(affiliate).setShareTypeId(3);
    }

    /**
     * Passes only when build throws NullPointerException. If build returns normally, fail raises
     * an AssertionError, which the catch does not absorb because it is not a NullPointerException.
     */
    private static <B> void assertRefused(B builder, Consumer<B> build) {
        try {
            build.accept(builder);
            fail("built without a required field");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void buildersReturnTheFilledObject() {
        assertEquals("Issuer", issuer.getName());
        assertEquals(Long.valueOf(1), issuer.getLsnId());
        assertNull(affiliate.getName());

        LsnBillTripShare s = share().setAccountDisplayId("ACC").build();
        assertEquals(Integer.valueOf(7), s.getShareId());
        // The share type id is read from the LsnBillTripShareType passed in, here built with 3.
        assertEquals(Integer.valueOf(3), s.getShareTypeId());
        assertSame(issuer, s.getIssuer());
        assertSame(affiliate, s.getAffiliate());
        assertEquals(Integer.valueOf(0), s.getExposeDelaySeconds());
        assertEquals("ACC", s.getAccountDisplayId());
        // The grant id is never set on this builder, so it must come back null.
        assertNull(s.getGrantId());

        LsnBillTripShareTypeApproval a = approval().build();
        assertEquals(Integer.valueOf(3), a.getShareTypeId());
        assertSame(affiliate, a.getAffiliate());
    }

    @Test
    public void buildersRefuseEachMissingRequiredField() {
        Consumer<LsnBillTripShare.Builder> buildShare = LsnBillTripShare.Builder::build;
        assertRefused(share().setShareId(null), buildShare);
        // A share type object whose id is null counts as missing, not only a null share type.
        assertRefused(share().setShareType(new LsnBillTripShareType(null)), buildShare);
        assertRefused(share().setIssuer(null), buildShare);
        assertRefused(share().setAffiliate(null), buildShare);
        assertRefused(share().setExposeDelaySeconds(null), buildShare);

        Consumer<LsnBillTripShareTypeApproval.Builder> buildApproval = LsnBillTripShareTypeApproval.Builder::build;
        assertRefused(approval().setIssuer(null), buildApproval);
        assertRefused(approval().setAffiliate(null), buildApproval);
        assertRefused(approval().setShareTypeId(null), buildApproval);
    }
}
