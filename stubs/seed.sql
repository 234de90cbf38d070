-- Part of the stand-in for the app's server (stubs/): its users, areas, feedback, version and apk (StubServer). Column
-- names are the app's field names (unquoted ones come out lower-case; mixed-case ones are quoted).

create table users(user_id varchar primary key, password varchar, "currUserName" varchar, "currHouName" varchar,
	hou_fund varchar, "deptType" varchar, "deptCode" varchar, csp_id varchar, "currOperateSectID" varchar,
	"currOperateSectName" varchar, "currOrgId" varchar, "currOrgName" varchar, "deptName" varchar, "roleID" varchar, "roleName" varchar);
insert into users values
('100001', '123456', 'zhangsan', '阳光花园1 3号楼201室', 'HF0001', '01', null, null, 'S001', '阳光花园1', null, null, '业主', 'R01', '业主'),
('8001', '123456', '市局管理员', null, null, '80', '310000', null, null, null, '310000', '上海市房屋管理局', '市房屋管理局', 'R80', '市局'),
('8101', '123456', '黄浦区管理员', null, null, '81', '310101000000', null, null, null, '310101000000', '黄浦区房屋管理局', '黄浦区房屋管理局', 'R81', '区县局'),
('8301', '123456', '锦华物业', null, null, '83', 'C001', 'C001', null, null, 'C001', '锦华物业有限公司', '锦华物业有限公司', 'R83', '物业企业'),
('9301', '123456', '房管办一', null, null, '93', 'HO01', null, null, null, 'HO01', '黄浦第一房管办', '黄浦第一房管办', 'R93', '房管办'),
('9401', '123456', '赵主任', null, null, '94', 'C001', 'C001', null, null, 'C001', '锦华物业管理处', '锦华物业管理处', 'R94', '小区管理处'),
('10901', '123456', '王经理', null, null, '109', 'C001', 'C001', null, null, 'C001', '锦华物业有限公司', '锦华物业有限公司', 'R109', '小区经理');

-- Areas S001..S030: S001-S022 in 黄浦区 (310101000000; offices HO01 to S012, HO02 after), S023-S030 in 徐汇区 (310104000000, HO03);
-- company C001 for S001-S018, C002 after; manager (cs) 10901 for S001-S005; office head (csm) 9401 for S001-S006.
create table sect(sect_id varchar primary key, hoc_id varchar, ho_id varchar, hpb_id varchar, st_name_frst varchar,
	st_addr_frst varchar, sect_type varchar, st_kind varchar, hp_name varchar, csp_name varchar, csp_org_code varchar,
	csp_id varchar, cs_id varchar, cs_name varchar, csm_id varchar, csm_name varchar, sect_curr_stat varchar, cs_tel varchar,
	csm_phone varchar, st_tot_hous varchar, st_tot_units varchar, st_tot_builds varchar, st_land_area varchar,
	st_cnst_area varchar, ho_name varchar, str_name varchar, st_code varchar);
insert into sect select 'S' || lpad(x, 3, '0'), case when mod(x, 5) = 0 then '0' else 'H' || lpad(x, 3, '0') end,
	case when x <= 12 then 'HO01' when x <= 22 then 'HO02' else 'HO03' end, case when x <= 22 then '310101000000' else '310104000000' end,
	case mod(x, 3) when 1 then '阳光花园' when 2 then '锦绣苑' else '康乐小区' end || x,
	case when x <= 22 then case mod(x, 2) when 0 then '中山南路' else '复兴东路' end else '漕溪北路' end || (x * 10) || '号',
	mod(x, 2) + 1, '0' || (mod(x, 8) + 1), case when x <= 22 then '黄浦区' else '徐汇区' end,
	case when x <= 18 then '锦华物业有限公司' else '安居物业有限公司' end, case when x <= 18 then '91310101C001' else '91310104C002' end,
	case when x <= 18 then 'C001' else 'C002' end, case when x <= 5 then '10901' else '10902' end,
	case when x <= 5 then '王经理' else '李经理' end, case when x <= 6 then '9401' else '9402' end,
	case when x <= 6 then '赵主任' else '钱主任' end, 10 + mod(x, 5), '1380000' || lpad(x, 4, '0'), '1390000' || lpad(x, 4, '0'),
	100 + x * 13, 4 + x, 3 + mod(x, 9), 10000 + x * 250.5, 30000 + x * 812.25,
	case when x <= 12 then '黄浦第一房管办' when x <= 22 then '黄浦第二房管办' else '徐汇第一房管办' end,
	case when x <= 22 then '外滩街道' else '徐家汇街道' end, 'SC' || lpad(x, 3, '0')
	from system_range(1, 30) r(x);

create table feedback(id identity, user_id varchar, contentidea varchar, contactstel varchar, contactsname varchar,
	created timestamp default current_timestamp);

create table version("verCode" int, "verName" varchar, context varchar);
insert into version values(1, '1.0', '首个版本#住宅小区服务平台');

create table apk(name varchar primary key, data varbinary);
insert into apk values('HZMB.apk', X'504b0304140000000800');
