-- Part of the stand-in for the app's server (stubs/): owners' committees, property companies, owners' fund accounts
-- with their transactions, and equipment of the areas in seed.sql.

create table hoc(hoc_id varchar primary key, hoc_code varchar, hoc_name varchar, hc_addr varchar, post_code varchar, tel varchar,
	election_date varchar, hoc_record_date varchar, hpb_id varchar, zr varchar, ylfzr varchar, fzr varchar);
insert into hoc select hoc_id, 'YW' || substr(sect_id, 2), st_name_frst || '业主委员会', st_addr_frst, '200001', '6300' || substr(sect_id, 2),
	'2021' || lpad(mod(cast(substr(sect_id, 2) as int), 12) + 1, 2, '0') || '15', '20210801', hpb_id, '周主任', '吴副主任', '郑副主任'
	from sect where hoc_id <> '0';

create table csp(csp_id varchar primary key, csp_name varchar, csp_org_code varchar, csp_addr varchar, csp_contacter varchar,
	csp_tel varchar, csp_legal_rep_name varchar, csp_ent_qualification varchar, hpb_id varchar, hp_name varchar);
insert into csp values
('C001', '锦华物业有限公司', '91310101C001', '黄浦区河南中路88号', '陈经理', '021-63001001', '林法人', '1', '310101000000', '黄浦区'),
('C002', '安居物业有限公司', '91310104C002', '徐汇区漕溪北路18号', '许经理', '021-64002002', '何法人', '2', '310104000000', '徐汇区');

-- The owner zhangsan (HF0001) lives in S001.
create table owneracctinfo(oa_hou_fund varchar primary key, hou_fund varchar, sect_id varchar, hc_name varchar, oa_bal decimal(12, 2),
	oa_hou_code varchar, oa_addr varchar, oa_lift_flag varchar, oa_area varchar, oa_hou_kind varchar, oa_hou_type varchar,
	oa_tot_dev_pay decimal(12, 2), oa_tot_own_pay decimal(12, 2), oa_interest decimal(12, 2), oa_incr_amt decimal(12, 2), oa_tot_ra decimal(12, 2));
insert into owneracctinfo values('HF0001', 'HF0001', 'S001', '张三', 0, '310101001', '复兴东路10号3号楼201室', '1', '89.50', '1', '01',
	5200, 3500, 320.15, 1200, 0);

-- 40 transactions of HF0001, one every 9 days from 2024-01-10; flag 1 = credit, 2 = debit; bal = balance after, lbal = before.
create table acct_water(hou_fund varchar, tran_date varchar, tran_type varchar, type_name varchar, tran_flag varchar,
	tran_amt decimal(12, 2), bal decimal(12, 2), lbal decimal(12, 2), batch_no varchar);
insert into acct_water select 'HF0001', formatdatetime(dateadd(day, x * 9, date '2024-01-01'), 'yyyyMMddHHmmss'),
	case when mod(x, 4) = 0 then '20' else '10' end, case when mod(x, 4) = 0 then '维修支取' else '业主缴存' end,
	case when mod(x, 4) = 0 then '2' else '1' end, a, 5000 + s, 5000 + s - case when mod(x, 4) = 0 then -a else a end, 'B' || lpad(x, 4, '0')
	from (select x, 100 + x * 5 a, sum(case when mod(x, 4) = 0 then -(100 + x * 5) else 100 + x * 5 end) over (order by x) s
	from system_range(1, 40) r(x));
update owneracctinfo set oa_bal = (select bal from acct_water where hou_fund = 'HF0001' order by tran_date desc limit 1) where oa_hou_fund = 'HF0001';

-- Equipment: 25 elevators in S001 and 2 in each other area; pumps, cameras, doors and gates in S001.
create table m_repair_object(mo_id varchar primary key, mo_name varchar, repair_object varchar, maintenance_unit varchar, brand varchar,
	version varchar, sect_id varchar, dm_name varchar, dm_site varchar, fe_pump_name varchar, fe_type varchar, fe_install_date varchar,
	jk_name varchar, jk_site varchar, jk_initall_date varchar, fdm_type varchar, fdm_name varchar, fdm_install_date varchar, fdm_site varchar,
	jks_name varchar, zc_name varchar, zc_type varchar, dt_elevator_name varchar, dt_install_site varchar, dt_install_date varchar,
	dt_type varchar, fe_water_number varchar, dm_type varchar);
insert into m_repair_object(mo_id, mo_name, repair_object, maintenance_unit, brand, version, sect_id, dt_elevator_name, dt_install_site,
	dt_install_date, dt_type)
	select 'DT' || sect_id || lpad(k, 2, '0'), k || '号楼电梯', '03', '上海电梯维保有限公司', '三菱', 'MX-' || k, sect_id, k || '号楼电梯',
	k || '号楼', '2015' || lpad(mod(k, 12) + 1, 2, '0') || '15', case when mod(k, 3) = 0 then '02' else '01' end
	from sect, system_range(1, 25) r(k) where k <= case when sect_id = 'S001' then 25 else 2 end;
insert into m_repair_object(mo_id, mo_name, repair_object, maintenance_unit, brand, sect_id, fe_pump_name, fe_type, fe_install_date,
	fe_water_number) values
('BS0101', '1号生活泵', '04', '申城水泵维保公司', '凯泉', 'S001', '1号生活泵', '01', '20160310', '复兴东路10号'),
('BS0102', '2号生活泵', '04', '申城水泵维保公司', '凯泉', 'S001', '2号生活泵', '01', '20160311', '复兴东路12号'),
('XF0101', '1号消防泵', '05', '申城水泵维保公司', '连成', 'S001', '1号消防泵', '02', '20160312', '复兴东路10号');
insert into m_repair_object(mo_id, mo_name, repair_object, maintenance_unit, sect_id, jk_name, jk_site, jk_initall_date) values
('JK0101', '东门探头', '07', '平安技防公司', 'S001', '东门探头', '东门', '20170501'),
('JK0102', '西门探头', '07', '平安技防公司', 'S001', '西门探头', '西门', '20170502');
insert into m_repair_object(mo_id, mo_name, repair_object, maintenance_unit, sect_id, fdm_type, fdm_name, fdm_install_date, fdm_site) values
('FD0101', '3号楼防盗门', '08', '平安技防公司', 'S001', '05', '3号楼防盗门', '20180601', '3号楼');
insert into m_repair_object(mo_id, mo_name, repair_object, maintenance_unit, sect_id, dm_name, dm_site, dm_type) values
('DM0101', '东大门', '10', '平安技防公司', 'S001', '东大门', '东门', '01,03'),
('DM0102', '西大门', '10', '平安技防公司', 'S001', '西大门', '西门', '02');
