/*
 * Carries eight string fields, each reached only through its getter and setter. Nothing is
 * checked, converted or defaulted, so a field stays null until a caller sets it. The values are
 * handed over exactly as given.
 */
package com.belviria.jindy.post;

//------------商品列表
public class ModelGoodsList {
		/**
		 * Every field is a String, including the page-style values p and psize. A caller must turn
		 * any number into text before setting it, and the value is read back unchanged.
		 */
		private String category_id;
		private String filter;
		private String p;
		private String psize;
		private String usid;
		private String dispatching_status;
		private String is_dispatching;
		private String pay_status;
		
		public String getPay_status() {
			return pay_status;
		}
		public void setPay_status(String pay_status) {
			this.pay_status = pay_status;
		}
		public String getIs_dispatching() {
			return is_dispatching;
		}
		public void setIs_dispatching(String is_dispatching) {
			this.is_dispatching = is_dispatching;
		}
		public String getDispatching_status() {
			return dispatching_status;
		}
		public void setDispatching_status(String dispatching_status) {
			this.dispatching_status = dispatching_status;
		}
		public String getUsid() {
			return usid;
		}
		public void setUsid(String usid) {
			this.usid = usid;
		}
		public String getCategory_id() {
			return category_id;
		}
		public void setCategory_id(String category_id) {
			this.category_id = category_id;
		}
		public String getFilter() {
			return filter;
		}
		public void setFilter(String filter) {
			this.filter = filter;
		}
		public String getP() {
			return p;
		}
		public void setP(String p) {
			this.p = p;
		}
		public String getPsize() {
			return psize;
		}
		public void setPsize(String psize) {
			this.psize = psize;
		}
		
}
